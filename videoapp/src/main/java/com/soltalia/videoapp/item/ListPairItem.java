package com.soltalia.videoapp.item;

/**
 * An id and a name, such as a city or a county of the contest form.
 */
public class ListPairItem {

    private String id;
    private String name;

    public ListPairItem() {
    }

    public ListPairItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
