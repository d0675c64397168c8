/*
 * Holds the shop's filter options (category, brand and sort lists of IdTitleModel) next to the ids
 * the user picked for each, plus a hasNewFilters flag. The constructor starts every list empty, so
 * the size checks below meet null only if a setter passes one in. The class is Serializable, which
 * lets it be stored whole in a Bundle. For that to work, the IdTitleModel elements must also be
 * serializable.
 */
package com.landeto.bkie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopFilters implements Serializable {

    private List<IdTitleModel> category;
    private List<IdTitleModel> brand;
    private List<IdTitleModel> sort;

    private List<String> categoriesSelected;
    private List<String> brandsSelected;
    private List<String> sortSelected;

    /**
     * Changed only through its setter; neither clearAllFilters nor the checks below read or reset
     * it.
     */
    private boolean hasNewFilters;

    public ShopFilters(){
        this.category = new ArrayList<>();
        this.brand = new ArrayList<>();
        this.sort = new ArrayList<>();
        this.categoriesSelected = new ArrayList<>();
        this.brandsSelected = new ArrayList<>();
        this.sortSelected = new ArrayList<>();

        this.hasNewFilters = false;

    }

    /**
     * Puts in new empty selection lists instead of clearing the old ones, so a list a caller got
     * earlier keeps its contents. The option lists and hasNewFilters are left unchanged.
     */
    public void clearAllFilters(){

        this.categoriesSelected = new ArrayList<>();
        this.brandsSelected = new ArrayList<>();
        this.sortSelected = new ArrayList<>();
    }

    public List<IdTitleModel> getCategory() {
        return category;
    }

    public void setCategory(List<IdTitleModel> category) {
        this.category = category;
    }

    public List<IdTitleModel> getBrand() {
        return brand;
    }

    public void setBrand(List<IdTitleModel> brand) {
        this.brand = brand;
    }

    public List<IdTitleModel> getSort() {
        return sort;
    }

    public void setSort(List<IdTitleModel> sort) {
        this.sort = sort;
    }

    public List<String> getCategoriesSelected() {
        return categoriesSelected;
    }

    public void setCategoriesSelected(List<String> categoriesSelected) {
        this.categoriesSelected = categoriesSelected;
    }

    public List<String> getBrandsSelected() {
        return brandsSelected;
    }

    public void setBrandsSelected(List<String> brandsSelected) {
        this.brandsSelected = brandsSelected;
    }

    public List<String> getSortSelected() {
        return sortSelected;
    }

    public void setSortSelected(List<String> sortSelected) {
        this.sortSelected = sortSelected;
    }

    public boolean isHasNewFilters() {
        return hasNewFilters;
    }

    public void setHasNewFilters(boolean hasNewFilters) {
        this.hasNewFilters = hasNewFilters;
    }

    /**
     * True only when all three option lists are non-empty; a single empty list, such as no sort
     * options, gives false.
     */
    public boolean hasFilters(){
        if(this.category.size() > 0 && this.brand.size() > 0 && this.sort.size() > 0)return true;
        else return false;
    }

    /**
     * True as soon as any one selection list has an entry, for example one brand id and nothing
     * else.
     */
    public boolean hasFiltersSelected(){
        if(this.categoriesSelected.size() > 0 || this.brandsSelected.size() > 0 || this.sortSelected.size() > 0) return true;
        else return false;
    }
}
