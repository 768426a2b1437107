/* Stand-in for the city picker library (lljjcoder citypicker): the stand-in picker settings and
 * their builder (button text colours as hex without '#', preselected province, city and
 * district, divider height, whether Hong Kong, Macau and Taiwan are listed). */
package com.lljjcoder.citywheel;

/**
 * Settings are fixed when Builder.build() copies them. A Builder used as is gives empty province,
 * city and district names, a divider height of 3, and leaves out the gat provinces.
 */
public class CityConfig {
    private final String confirmTextColor;
    private final String cancelTextColor;
    private final String province;
    private final String city;
    private final String district;
    private final int lineHeight;
    private final boolean showGAT;

    private CityConfig(Builder builder) {
        this.confirmTextColor = builder.confirmTextColor;
        this.cancelTextColor = builder.cancelTextColor;
        this.province = builder.province;
        this.city = builder.city;
        this.district = builder.district;
        this.lineHeight = builder.lineHeight;
        this.showGAT = builder.showGAT;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {
        private String confirmTextColor = "0000FF";
        private String cancelTextColor = "000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private int lineHeight = 3;
        private boolean showGAT;

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder setLineHeigh(int lineHeight) {
            this.lineHeight = lineHeight;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
