package com.calvofen.jesus.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The user's balances of hints, buckets, diamonds and gold, video tokens and VIP state.
 */
@Entity
public class UserProperty {
    @Id
    public long id;
    public int videoToken;
    public int hint;
    public int bucket;
    public int diamond;
    public int gold;
    public int vip;
}
