/*
 * Gson target for the bundled region list, nested province to city to district. Each level holds a
 * display name, the code that user ids are matched against, and its child list. toString returns
 * only the name, so the joined region label shows names and never codes.
 */
package com.cymevio.cba.module_usercenter.model;

import java.io.Serializable;
import java.util.List;

public class WheelModel implements Serializable{
    public Root root;
    public static class Root implements Serializable{
        public List<Province> province;
    }

    public static class Province implements Serializable{
        public String name;
        public String prcode;
        public List<City> city;

        @Override
        public String toString() {
            return name;
        }
    }

    public static class City implements Serializable{
        public String name;
        public String ctcode;
        public List<District> district;

        @Override
        public String toString() {
            return name;
        }
    }

    public static class District implements Serializable{
        public String name;
        public String zipcode;

        @Override
        public String toString() {
            return name;
        }
    }
}
