/*
 * Activity result contract that launches the payment activity with a string argument and reduces
 * its outcome to success or failure. createIntent packs the input under "args", and parseResult
 * looks only at the result code.
 */
package payment;

import android.content.Intent;

import android.content.Context;

import androidx.core.os.BundleKt;

import com.garnolio.fenrilin.presentation.common.activities.valu_payment.ValuPaymentActivity;
import com.garnolio.fenrilin.utils.CallBackType;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentResultContract extends ActivityResultContract<String, CallBackType> {

    @Override
    public Intent createIntent(Context context, String o) {
        String input = (String) o;
        // Null context or input throws before any intent is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent(context, ValuPaymentActivity.class);
        Pair[] arr = new Pair[1];
        // The receiving activity reads its input under the "args" key.
        arr[0] = new Pair<>("args", input);
        intent.putExtras(BundleKt.bundleOf(arr));
        return intent;
    }

    @Override
    public CallBackType parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, which gives SUCCESS. Every other code, including cancel (0),
        // gives FAIL. The returned intent is ignored.
        return resultCode == -1 ? CallBackType.SUCCESS : CallBackType.FAIL;
    }
}
