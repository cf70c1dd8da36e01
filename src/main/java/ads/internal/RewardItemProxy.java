/*
 * Reads a reward's type and amount from a remote object over binder, using one transaction per
 * value.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardItemProxy extends BinderProxy implements IRewardItem {
    public RewardItemProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override // ads.internal.IRewardItem
    public final int getAmount() {
        // Transaction code 2 returns the amount and code 1 returns the type; each reply parcel is
        // recycled only after its value has been read.
        Parcel parcel = transact(2, obtainParcel());
        int amount = parcel.readInt();
        parcel.recycle();
        return amount;
    }

    @Override // ads.internal.IRewardItem
    public final String getType() {
        Parcel parcel = transact(1, obtainParcel());
        String type = parcel.readString();
        parcel.recycle();
        return type;
    }
}
