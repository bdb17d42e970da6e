/*
 * Plain public fields describing one area record and its parent id.
 */
package cn.com.brivara.farmlands.bean;

public class AreaBean {

    public Long id;
    public String name;
    public String code;
    public String full_name;
    public String levels;
    public String parent_id;
}
