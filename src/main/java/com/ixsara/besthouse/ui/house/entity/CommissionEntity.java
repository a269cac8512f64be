package com.ixsara.besthouse.ui.house.entity;

/**
 * A commission plan as JSON text in HouseEntity.commission: name, p_id (1 现佣, 2 返佣) and rate.
 */
public class CommissionEntity {
    private String name;
    private int p_id;
    private String commission_rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }
}
