/*
 * Maps the integer status codes 1 to 9 to named stages, each carrying a display label and a
 * progress label. The first four stages use the two-argument constructor, so their progress label
 * is the same as the display label, while the later five carry a separate shorter one.
 * getPreparationStatus turns a stored code back into its constant.
 */
package com.ixsara.besthouse.activities.abouthome.bean;

public enum PreparationStatus {

    AUDIT("待审核", 1),
    AUDIT_PASS("审核通过", 2),
    AUDIT_REFUSE("拒绝审核", 3),
    INVALID_PREPARATION("无效报备", 4),
    ALREADY_LOOK("已带看", "带看", 5),
    ALREADY_BUY("已认购", "认购", 6),
    ALREADY_SIGN("已签约", "签约", 7),
    ALREADY_SETTLEMENT("已结佣金", "结佣", 8),
    ALREADY_FINISH("已结算","结算",9);


    /**
     * Both label fields are public and not final, so assigning one changes that constant's label
     * for every user in the process.
     */
    public String statusType;
    public String statusTypeProgress;
    public final int status;

    PreparationStatus(String statusType, int status) {
        this.statusType = statusType;
        this.statusTypeProgress = statusType;
        this.status = status;
    }

    PreparationStatus(String statusType, String statusTypeProgress, int status) {
        this.statusType = statusType;
        this.statusTypeProgress = statusTypeProgress;
        this.status = status;
    }

    /**
     * Codes 1 to 8 map to their own constant; every other value, including 9, 0, negatives and
     * unknown codes, falls to default and returns ALREADY_FINISH. For example
     * getPreparationStatus(9) and getPreparationStatus(42) both return ALREADY_FINISH, so an
     * unexpected code reads as the final stage rather than failing.
     */
    public static PreparationStatus getPreparationStatus(int lastStatus) {
        PreparationStatus status;
        switch (lastStatus) {
            case 1:
                status = AUDIT;
                break;
            case 2:
                status = AUDIT_PASS;
                break;
            case 3:
                status = AUDIT_REFUSE;
                break;
            case 4:
                status = INVALID_PREPARATION;
                break;
            case 5:
                status = ALREADY_LOOK;
                break;
            case 6:
                status = ALREADY_BUY;
                break;
            case 7:
                status = ALREADY_SIGN;
                break;
            case 8:
                status = ALREADY_SETTLEMENT;
                break;
            default:
                status = ALREADY_FINISH;
                break;
        }
        return status;
    }


}
