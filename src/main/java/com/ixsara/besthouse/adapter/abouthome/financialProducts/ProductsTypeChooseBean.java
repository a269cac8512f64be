/*
 * Holds one selectable product type for a list of choices. The name and id are fixed at
 * construction, while flag is the only mutable field, and the selection UI toggles it through
 * setFlag.
 */
package com.ixsara.besthouse.adapter.abouthome.financialProducts;

/**
 * 预约申请里可选的一个产品类型：名称、是否选中与类型 id
 */
public class ProductsTypeChooseBean {
    private String name;
    private boolean flag;
    /**
     * A string, not an int, so it can be passed on as given without conversion.
     */
    private String id;

    public ProductsTypeChooseBean(String name, boolean flag, String id) {
        this.name = name;
        this.flag = flag;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }
}
