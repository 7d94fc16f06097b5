/*
 * A selectable settings entry, serialized under the JSON keys id and title; Gson handles the
 * unannotated selected flag under its field name. getId and isChecked read the same fields as
 * getItemId and isSelected.
 */
package io.syvorix.safe360_2.contact;

public class SettingsItem {

    @com.google.gson.annotations.SerializedName("id")
    private int itemId;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    private boolean selected;

    /**
     * Leaves itemId 0, title null and selected false; Gson fills the fields afterwards when
     * deserializing.
     */
    public SettingsItem(){}

    public SettingsItem(int id, String title) {
        this.itemId = id;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString(){
        return
                "SettingsItem{" +
                        "id = '" + itemId + '\'' +
                        ",title = '" + title + '\'' +
                        "}";
    }

    /**
     * The names the settings screen reads itemId and selected under.
     */
    public int getId() {
        return itemId;
    }

    public boolean isChecked() {
        return selected;
    }
}
