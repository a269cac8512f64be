package com.ixsara.besthouse.activities.abouthome.bean;

/**
 * A new-house project (楼盘) as NewProperty/list returns it, offered for a report. selected is
 * kept on the client for the single selection of the picker list.
 */
public class BulidingHouse {

    private int id;
    private String title;
    private boolean selected;
    private CommissionBean commission;
    private int commissionCount;
    private boolean supportQianSanHouSi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CommissionBean getCommission() {
        return commission;
    }

    public void setCommission(CommissionBean commission) {
        this.commission = commission;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    public void setCommissionCount(int commissionCount) {
        this.commissionCount = commissionCount;
    }

    public boolean isSupportQianSanHouSi() {
        return supportQianSanHouSi;
    }

    public void setSupportQianSanHouSi(boolean supportQianSanHouSi) {
        this.supportQianSanHouSi = supportQianSanHouSi;
    }

    /**
     * The project's first commission plan; commission_rate is shown as given, e.g. "3%".
     */
    public static class CommissionBean {
        private String commission_rate;

        public String getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }
    }
}
