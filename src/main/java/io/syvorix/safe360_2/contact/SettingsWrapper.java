/*
 * Carries the list of settings items under the JSON key items. The list is null until setItems or
 * Gson sets it, and toString embeds the list's own text.
 */
package io.syvorix.safe360_2.contact;

import java.util.List;

public class SettingsWrapper {

    @com.google.gson.annotations.SerializedName("items")
    private List<SettingsItem> items;

    public void setItems(List<SettingsItem> items) {
        this.items = items;
    }

    public List<SettingsItem> getItems() {
        return items;
    }

    @Override
    public String toString(){
        return 
			"SettingsWrapper{" + 
			"items = '" + items + '\'' + 
			"}";
		}
}
