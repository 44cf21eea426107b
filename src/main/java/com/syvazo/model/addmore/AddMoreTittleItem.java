package com.syvazo.model.addmore;

/**
 * The text of one title row in the add-more list.
 */
public class AddMoreTittleItem {

    private String tittle;

    public AddMoreTittleItem(String tittle) {
        this.tittle = tittle;
    }

    public String getTittle() {
        return tittle;
    }
}
