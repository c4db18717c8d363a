/*
 * Posted after a successful region update, this event holds a display label plus the province,
 * city and district ids. ChooseRegionDialogFragment sends "0" for a missing city or district id,
 * so receivers can check for that value to tell an absent level.
 */
package com.cymevio.cba.module_usercenter.event;

public class ModifyRegionEvent {
    private String region;
    private String provinceid;
    private String cityid;
    private String districtid;

    public String getRegion() {
        return region;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getDistrictid() {
        return districtid;
    }

    public ModifyRegionEvent(String region, String provinceid, String cityid, String districtid) {
        this.region = region;
        this.provinceid = provinceid;
        this.cityid = cityid;
        this.districtid = districtid;
    }
}
