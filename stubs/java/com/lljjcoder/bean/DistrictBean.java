/* Stand-in for the city picker library (lljjcoder citypicker): a stand-in district entry read
 * from citypicker/regions.json. */
package com.lljjcoder.bean;

public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
