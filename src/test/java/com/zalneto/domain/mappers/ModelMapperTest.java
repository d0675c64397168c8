/*
 * Parses JSON with Gson into the domain entity classes and checks what ModelMapper's parse methods
 * turn them into. This covers product details, each item type of the home feed, and filter types
 * and selector types. The last checks also write the mapped filter values back to their strings.
 * Each test builds its entities with the entity helper and reads the result only through the
 * models' getters. Neither the tests nor the helper share any state.
 */
package com.zalneto.domain.mappers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalneto.domain.entities.FilterGenericEntity;
import com.zalneto.domain.entities.HomeEntity;
import com.zalneto.domain.entities.ProductDetailEntity;
import com.zalneto.domain.models.Banner;
import com.zalneto.domain.models.Carousel;
import com.zalneto.domain.models.CarouselFilter;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterRangeValue;
import com.zalneto.domain.models.FilterValue;
import com.zalneto.domain.models.Home;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.MultiProduct;
import com.zalneto.domain.models.Product;
import com.zalneto.domain.models.ProductDetail;
import com.zalneto.domain.models.Sequence;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The entity-to-model rules the screens rest on, fed with the server's JSON as Retrofit's Gson reads it.
 */
public class ModelMapperTest {

    /**
     * Every single quote becomes a double quote, so the JSON can be written inline; because of
     * this, no value in these tests can hold an apostrophe.
     */
    private static <T> T entity(String json, Class<T> clazz) {
        return new Gson().fromJson(json.replace('\'', '"'), clazz);
    }

    @Test
    public void productDetailKeepsOwnerPricesImagesAndMoreInfoRows() {
        // owner, price and seller_price nest their own objects, and the two view_more rows become
        // moreInfo entries in the same order.
        ProductDetail detail = ModelMapper.parseProductDetailEntity(entity("{'id':'p1','title':'Bike','is_favorite':true,"
                + "'owner':{'id':'u1','first_name':'Ana','last_name':'Ruiz','is_verified':true},"
                + "'price':{'amount':'120','currency':'EUR','symbol':'€','has_discount':true,'pre_amount':'150'},"
                + "'seller_price':{'amount':'110'},'images':['a.jpg','b.jpg'],"
                + "'view_more':[{'title':'Size','value':'m','value_title':'Medium'},{'title':'Brand','value':'x','value_title':'X'}]}",
                ProductDetailEntity.class));

        assertEquals("p1", detail.getId());
        assertTrue(detail.isFavorite());
        assertEquals("Ana", detail.getOwner().getFirstName());
        assertTrue(detail.getOwner().isVerified());
        assertEquals("120", detail.getPrice().getAmount());
        assertTrue(detail.getPrice().isHas_discount());
        assertEquals("150", detail.getPrice().getPre_amount());
        assertEquals("110", detail.getSellerPrice().getAmount());
        assertEquals(2, detail.getImages().size());
        assertEquals(2, detail.getMoreInfo().size());
        assertEquals("Medium", detail.getMoreInfo().get(0).getValueTitle());
        // The JSON has no ad_type key, yet the mapper gives an empty string rather than null.
        assertEquals("", detail.getAdType());
    }

    @Test
    public void homeFeedMapsEachItemTypeInOrder() {
        // There are eight entries, and multiproduct appears twice, once with one product and once
        // with two.
        Home home = ModelMapper.parseHomeEntity(entity("{'items':["
                + "{'type':'product','item':{'id':'p1','title':'Lamp','thumbnail':'t.jpg','price':{'amount':'5'}}},"
                + "{'type':'carousel','title':'Near you','item':{'items_type':'category_filter','items':[{'id':'c1','title':'Bikes'}],"
                + "'action':{'type':'collection','value':'col1'}}},"
                + "{'type':'sequence','item':{'items_type':'poll','items':[{'title':'Q?','poll_type':'single','options':[{'id':'o1','value':'Yes'}]}]}},"
                + "{'type':'multiproduct','item':{'items':[{'id':'p2'}]}},"
                + "{'type':'multiproduct','item':{'items':[{'id':'p3'},{'id':'p4'}]}},"
                + "{'type':'banner','item':{'image_url':'b.png','link':'https://x'}},"
                + "{'type':'ad','item':{}},"
                + "{'type':'unknown','title':'kept','item':{}}]}",
                HomeEntity.class));

        java.util.List<Item> items = home.getItemList();
        // No entry is dropped, not even the unknown type, so the eight inputs give eight items in
        // input order.
        assertEquals(8, items.size());
        // A product entry maps to type code 0, and its thumbnail survives the mapping.
        assertEquals(0, items.get(0).getType());
        assertEquals("t.jpg", ((Product) items.get(0).getItem()).getThumbnail());

        Carousel carousel = (Carousel) items.get(1).getItem();
        assertEquals(1, items.get(1).getType());
        // The category_filter items_type selects TYPE_CATEGORY_FILTER, so each carousel item
        // becomes a CarouselFilter; the action's value comes across too.
        assertEquals(Carousel.TYPE_CATEGORY_FILTER, carousel.getItemsType());
        assertEquals("Bikes", ((CarouselFilter) carousel.getItems().get(0)).getTitle());
        assertEquals("col1", carousel.getAction().getValue());

        assertEquals(2, items.get(2).getType());
        // The sequence maps to type 2, and the poll's options are kept three levels deep.
        assertEquals("o1", ((Sequence) items.get(2).getItem()).getItems().get(0).getOptions().get(0).getId());

        // one product in a multiproduct is flattened to a product row, several keep type 7
        assertEquals(0, items.get(3).getType());
        assertEquals("p2", ((Product) items.get(3).getItem()).getId());
        assertEquals(7, items.get(4).getType());
        assertEquals(2, ((MultiProduct) items.get(4).getItem()).getItems().size());

        // The banner's image_url comes across as its imageUrl.
        assertEquals("b.png", ((Banner) items.get(5).getItem()).getImageUrl());
        // The ad entry gets type code 8 even though its item object is empty.
        assertEquals(8, items.get(6).getType());
        // The unknown type keeps the entry's title but maps no item.
        assertEquals("kept", items.get(7).getTitle());
        assertNull(items.get(7).getItem());
    }

    @Test
    public void filtersMapSelectorAndValueTypes() {
        // The selector string is matched here in upper case (MULTI) and below in lower case
        // (unique); both give a selector type.
        FilterGeneric list = ModelMapper.parseFilterGenericEntity(entity("{'id':'size','type':'pills','selector_type':'MULTI',"
                + "'values':[{'id':'s','title':'Small','next_filter':'f2'}],'selected_values':['s']}", FilterGenericEntity.class));
        // The pills type maps to code 0, and each value keeps its next_filter.
        assertEquals(0, list.getType());
        assertEquals(FilterGeneric.SelectorType.MULTIPLE, list.getSelectorType());
        assertEquals("f2", ((FilterValue) list.getValues().get(0)).getNextFilter());
        // The single selected_values entry is what makes hasSelectedValues true.
        assertTrue(list.hasSelectedValues());

        FilterGeneric range = ModelMapper.parseFilterGenericEntity(entity("{'id':'price','type':'range','selector_type':'unique',"
                + "'values':[{'start':10,'end':500,'step':10}]}", FilterGenericEntity.class));
        // The range type maps to code 2, and its value becomes a FilterRangeValue with integer
        // start, end and step.
        assertEquals(2, range.getType());
        assertEquals(FilterGeneric.SelectorType.UNIQUE, range.getSelectorType());
        assertEquals(500, ((FilterRangeValue) range.getValues().get(0)).getEnd());

        FilterGeneric text = ModelMapper.parseFilterGenericEntity(entity("{'id':'q','type':'text','selector_type':'free',"
                + "'values':[{'id':'x'}]}", FilterGenericEntity.class));
        // The text type maps to code 4 and the free selector to NONE, and the values list comes
        // out empty even though the JSON held one entry.
        assertEquals(4, text.getType());
        assertEquals(FilterGeneric.SelectorType.NONE, text.getSelectorType());
        assertTrue(text.getValues().isEmpty());
        // The JSON has no selected_values key, so hasSelectedValues is false.
        assertFalse(text.hasSelectedValues());
        // written back, a "text" filter becomes "text_field" and NONE has no string form
        assertEquals("text_field", ModelMapper.parseFilterType(text.getType()));
        assertEquals("", ModelMapper.parseFilterSelectorType(text.getSelectorType()));
    }
}
