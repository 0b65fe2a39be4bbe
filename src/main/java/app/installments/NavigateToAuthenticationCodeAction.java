/*
 * Carries three string values to the authentication-code destination. The constructor checks them
 * and stores them under snake_case keys, getArguments copies them into a Bundle under those keys,
 * and the camelCase getters read them back. A receiver must therefore read financed_amount,
 * cashback_amount and installment_id. equals and hashCode use all three strings, and hashCode also
 * mixes in the action id.
 */
package app.installments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garnolio.marsaBaghush.R;

import java.util.HashMap;

public final class NavigateToAuthenticationCodeAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public NavigateToAuthenticationCodeAction(String financedAmount,
      String cashbackAmount, String installmentId) {
    // Checks run in parameter order, so when several values are null the message names the first.
    // The error text uses the Bundle key, not the Java parameter name.
    if (financedAmount == null) {
      throw new IllegalArgumentException("Argument \"financed_amount\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("financed_amount", financedAmount);
    if (cashbackAmount == null) {
      throw new IllegalArgumentException("Argument \"cashback_amount\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("cashback_amount", cashbackAmount);
    if (installmentId == null) {
      throw new IllegalArgumentException("Argument \"installment_id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("installment_id", installmentId);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    // Values are put as plain strings, so no Parcelable or Serializable handling is needed here.
    Bundle __result = new Bundle();
    if (arguments.containsKey("financed_amount")) {
      String financedAmount = (String) arguments.get("financed_amount");
      __result.putString("financed_amount", financedAmount);
    }
    if (arguments.containsKey("cashback_amount")) {
      String cashbackAmount = (String) arguments.get("cashback_amount");
      __result.putString("cashback_amount", cashbackAmount);
    }
    if (arguments.containsKey("installment_id")) {
      String installmentId = (String) arguments.get("installment_id");
      __result.putString("installment_id", installmentId);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToAuthenticationCodeFragment;
  }

  @SuppressWarnings("unchecked")
  public String getFinancedAmount() {
    return (String) arguments.get("financed_amount");
  }

  @SuppressWarnings("unchecked")
  public String getCashbackAmount() {
    return (String) arguments.get("cashback_amount");
  }

  @SuppressWarnings("unchecked")
  public String getInstallmentId() {
    return (String) arguments.get("installment_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToAuthenticationCodeAction that = (NavigateToAuthenticationCodeAction) object;
    // The constructor always puts every key, so a presence mismatch arises only after entries are
    // removed from the public map.
    if (arguments.containsKey("financed_amount") != that.arguments.containsKey("financed_amount")) {
      return false;
    }
    // Amounts are compared as text, so "10" and "10.00" make unequal actions.
    if (getFinancedAmount() != null ? !getFinancedAmount().equals(that.getFinancedAmount()) : that.getFinancedAmount() != null) {
      return false;
    }
    if (arguments.containsKey("cashback_amount") != that.arguments.containsKey("cashback_amount")) {
      return false;
    }
    if (getCashbackAmount() != null ? !getCashbackAmount().equals(that.getCashbackAmount()) : that.getCashbackAmount() != null) {
      return false;
    }
    if (arguments.containsKey("installment_id") != that.arguments.containsKey("installment_id")) {
      return false;
    }
    if (getInstallmentId() != null ? !getInstallmentId().equals(that.getInstallmentId()) : that.getInstallmentId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For string hashes f, c, i and action id a, the result is (((31+f)*31+c)*31+i)*31+a, with
    // each step wrapping on int overflow.
    result = 31 * result + (getFinancedAmount() != null ? getFinancedAmount().hashCode() : 0);
    result = 31 * result + (getCashbackAmount() != null ? getCashbackAmount().hashCode() : 0);
    result = 31 * result + (getInstallmentId() != null ? getInstallmentId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Output looks like NavigateToAuthenticationCodeFragment(actionId=<id>){financedAmount=...,
    // cashbackAmount=..., installmentId=...}, using camelCase names rather than the Bundle keys.
    return "NavigateToAuthenticationCodeFragment(actionId=" + (com.garnolio.marsaBaghush.R.id.navigateToAuthenticationCodeFragment) + ")" + "{"
        + "financedAmount=" + getFinancedAmount()
        + ", cashbackAmount=" + getCashbackAmount()
        + ", installmentId=" + getInstallmentId()
        + "}";
  }
}
