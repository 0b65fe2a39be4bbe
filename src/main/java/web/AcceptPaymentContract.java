package web;

import android.content.Intent;

import androidx.activity.k_2;

import com.garnolio.fenrilin.presentation.common.activities.accept_payment.AcceptPaymentActivity;
import com.garnolio.fenrilin.utils.CallBackType;

import bundles.Bundles;

import contract.ResultContract;

import kotlin.Pair;

public final class AcceptPaymentContract extends ResultContract<String, CallBackType> {
    @Override
    public final Intent createIntent(k_2 context, Object input) {
        String url = (String)input;
        Intent intent = new Intent(context, AcceptPaymentActivity.class);
        // The URL is passed to the activity under the "args" key.
        intent.putExtras(Bundles.bundleOf(new Pair[]{new Pair("args", url)}));
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // -1 is RESULT_OK. Any other code, including cancellation, maps to FAIL.
        return resultCode == -1 ? CallBackType.SUCCESS : CallBackType.FAIL;
    }
}
