package io.syvorix.safe360_2.repository.remote.api.models.response.places.icons;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One place icon with its colour. The two selection flags are screen state only; they are not
 * part of the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IconItem {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("normalUrl")
    private String normalUrl;
    @JsonProperty("color")
    private String color;
    @JsonProperty("defaultColor")
    private String defaultColor;

    @JsonIgnore
    private transient boolean colorSelected;
    @JsonIgnore
    private transient boolean iconSelected;

    public IconItem() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public boolean getColorSelected() {
        return colorSelected;
    }

    public void setColorSelected(boolean colorSelected) {
        this.colorSelected = colorSelected;
    }

    public boolean getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(boolean iconSelected) {
        this.iconSelected = iconSelected;
    }

    @Override
    public String toString() {
        return "IconItem{id = '" + id + "', normalUrl = '" + normalUrl + "', color = '" + color
                + "', defaultColor = '" + defaultColor + "'}";
    }
}
