package web;

import android.content.Intent;

import androidx.activity.k_2;

import com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentActivity;
import com.garnolio.fenrilin.utils.CallBackType;

import bundles.Bundles;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Pair;

public final class AcceptPaymentContract extends ActivityResultContract<String, CallBackType> {
    @Override
    public final Intent createIntent(k_2 context, String input) {
        String url = (String)input;
        Intent intent = new Intent(context, AcceptPaymentActivity.class);
        // The URL is passed to the activity under the "args" key.
        intent.putExtras(Bundles.bundleOf(new Pair[]{new Pair("args", url)}));
        return intent;
    }

    @Override
    public final CallBackType parseResult(int resultCode, Intent intent) {
        // -1 is RESULT_OK. Any other code, including cancellation, maps to FAIL.
        return resultCode == -1 ? CallBackType.SUCCESS : CallBackType.FAIL;
    }
}
