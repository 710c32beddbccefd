package com.drarovio.publish.struct;

/**
 * A purchase record of a shop: the food and where it came from.
 */
public class PurchaseInfo {
    private String food_name;
    private String source;

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
