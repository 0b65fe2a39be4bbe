/*
 * Navigation action that carries a receipt data model to the destination with the action id
 * R.id.navigateToReceiptFragment. The constructor stores the model under the "receipt_data" key.
 * getArguments turns that map into a Bundle when the Navigation component performs the action.
 */
package app.valu.auth;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.valu_installments.authentication_receipt.ValuAuthReceiptDataModel;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

public final class NavigateToReceiptAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public NavigateToReceiptAction(
      ValuAuthReceiptDataModel receiptData) {
    // Null is rejected up front, so an action built through this constructor always holds receipt
    // data under its key.
    if (receiptData == null) {
      throw new IllegalArgumentException("Argument \"receipt_data\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("receipt_data", receiptData);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToReceiptAction that = (NavigateToReceiptAction) object;
    if (arguments.containsKey("receipt_data") != that.arguments.containsKey("receipt_data")) {
      return false;
    }
    // Equality compares the key's presence and then the receipt data. The action id is the same
    // for every instance of this class, so it is not compared.
    if (getReceiptData() != null ? !getReceiptData().equals(that.getReceiptData()) : that.getReceiptData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with null receipt data the hash is 31 * 31 plus the action id, that is 961 plus the
    // id value.
    return 31 * (31 + (getReceiptData() != null ? getReceiptData().hashCode() : 0)) + R.id.navigateToReceiptFragment;
  }

  @Override
  public String toString() {
    return "NavigateToReceiptFragment(actionId=" + getActionId() + "){"
        + "receiptData=" + getReceiptData()
        + "}";
  }

  public ValuAuthReceiptDataModel getReceiptData() {
     return (ValuAuthReceiptDataModel) this.arguments.get("receipt_data");
  }

  @Override
  public int getActionId() {
    return R.id.navigateToReceiptFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("receipt_data")) {
      ValuAuthReceiptDataModel receiptData = (ValuAuthReceiptDataModel) arguments.get("receipt_data");
      // The Parcelable check is on the class, not the instance, so the branch taken is the same
      // for every call, and a null value also takes the putParcelable path. A class that is
      // Serializable but not Parcelable falls back to putSerializable, and any other class throws.
      if (Parcelable.class.isAssignableFrom(ValuAuthReceiptDataModel.class) || receiptData == null) {
        __result.putParcelable("receipt_data", Parcelable.class.cast(receiptData));
      } else if (Serializable.class.isAssignableFrom(ValuAuthReceiptDataModel.class)) {
        __result.putSerializable("receipt_data", Serializable.class.cast(receiptData));
      } else {
        throw new UnsupportedOperationException(ValuAuthReceiptDataModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }
}
