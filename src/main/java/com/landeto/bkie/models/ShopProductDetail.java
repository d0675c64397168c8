/*
 * Shop product detail: texts, images, price, and the size and colour options plus the combinations
 * that link them. The three lookup helpers at the end compare ids ignoring case. One returns an
 * option's name, one returns its index in a list, and one returns the combinations that name an id
 * on either side. With them, a chosen ps_id can be turned back into a label, a list position or
 * its matching combinations.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Price;

import java.util.ArrayList;
import java.util.List;

public class ShopProductDetail {

    private String id;
    private String category_title;
    private String title;
    private String description;

    private String brand_title;
    private String description_short;
    private String oid;
    private String product_views;

    private List<ProductMoreInfo> view_more;
    private Images images;
    private Price price;

    /**
     * These option lists are meant to be passed as the list argument of the dropdown lookups
     * below.
     */
    private List<ShopDropDownModel> sizes;
    private List<ShopDropDownModel> colors;
    private List<ShopCombinationsModel> combinations;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProduct_views() {
        return product_views;
    }

    public void setProduct_views(String product_views) {
        this.product_views = product_views;
    }

    public List<ProductMoreInfo> getView_more() {
        return view_more;
    }

    public void setView_more(List<ProductMoreInfo> view_more) {
        this.view_more = view_more;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDescription_short() {
        return description_short;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public void setBrand_title(String brand_title) {
        this.brand_title = brand_title;
    }

    public List<ShopDropDownModel> getSizes() {
        return sizes;
    }

    public void setSizes(List<ShopDropDownModel> sizes) {
        this.sizes = sizes;
    }

    public List<ShopDropDownModel> getColors() {
        return colors;
    }

    public void setColors(List<ShopDropDownModel> colors) {
        this.colors = colors;
    }

    public List<ShopCombinationsModel> getCombinations() {
        return combinations;
    }

    public void setCombinations(List<ShopCombinationsModel> combinations) {
        this.combinations = combinations;
    }

    /**
     * Linear search that returns the name of the first option whose ps_id matches. An empty string
     * comes back when nothing matches. id is the receiver of equalsIgnoreCase, so a null id throws
     * a NullPointerException, while a null ps_id in the list just fails to match.
     */
    public String getDropDownNameById(String id, List<ShopDropDownModel> list){
        String name = "";
        for (ShopDropDownModel model: list) {
            if(id.equalsIgnoreCase(model.getPs_id())){
                name = model.getName();
                break;
            }
        }

        return name;
    }

    /**
     * Returns the index of the first match and 0 when nothing matches, the same value as a match
     * on the first entry. Example: with ps_ids [a, b, c], id "B" gives 1 and id "x" gives 0.
     */
    public int getDropDownPositionById(String id, List<ShopDropDownModel> list){
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if(id.equalsIgnoreCase(list.get(i).getPs_id())){
                position = i;
                break;
            }
        }

        return position;
    }


    /**
     * Collects each combination whose id1 or id2 equals id, ignoring case, in list order. A
     * combination matching on both sides is added once. The result is a new list, empty when
     * nothing matches. combinations must have been set first, because the loop reads the field
     * directly.
     */
    public List<ShopCombinationsModel> getCombinationsById(String id){
        List<ShopCombinationsModel> list = new ArrayList<>();
        for (ShopCombinationsModel model: this.combinations) {
            if(id.equalsIgnoreCase(model.getId1()) || id.equalsIgnoreCase(model.getId2())){
                list.add(model);
            }
        }

        return list;
    }
}
