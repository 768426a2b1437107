/* Stand-in for the city picker library (lljjcoder citypicker): a stand-in province entry with its
 * cities, read from citypicker/regions.json. gat marks Hong Kong, Macau and Taiwan. */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private String id;
    private String name;
    private boolean gat;
    private List<CityBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isGat() {
        return gat;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
