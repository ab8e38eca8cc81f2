// Stand-in for the CREATOR of androidx.activity.result.ActivityResult: reads resultCode, a 0/1 flag, then the Intent.
package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.result.ActivityResult;

public final class ActivityResultCreator implements Parcelable.Creator<ActivityResult> {
    // The variant number picks nothing: this creator has one form only.
    public ActivityResultCreator(int variant) {
    }

    @Override
    public ActivityResult createFromParcel(Parcel in) {
        int resultCode = in.readInt();
        Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
        return new ActivityResult(data, resultCode);
    }

    @Override
    public ActivityResult[] newArray(int size) {
        return new ActivityResult[size];
    }
}
