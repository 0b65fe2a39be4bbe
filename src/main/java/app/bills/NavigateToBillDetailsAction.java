/*
 * Packs an invoice id, invoice type and invoice for navigation to the bill-details destination.
 * The constructor fills three map entries, getArguments turns them into a Bundle under the same
 * keys, and the getters read them back. equals and hashCode fold in all three values, and hashCode
 * also adds the action id.
 */
package app.bills;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garnolio.fenrilin.domain.bills.Invoice;
import com.garnolio.fenrilin.utils.InvoiceType;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

public final class NavigateToBillDetailsAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * invoiceID is stored with no null check and may be null. invoiceType and invoice must be
   * non-null, and a null one throws IllegalArgumentException, so no action object is produced.
   */
  public NavigateToBillDetailsAction(String invoiceID,
      InvoiceType invoiceType, Invoice invoice) {
    this.arguments.put("invoiceID", invoiceID);
    if (invoiceType == null) {
      throw new IllegalArgumentException("Argument \"invoiceType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("invoiceType", invoiceType);
    if (invoice == null) {
      throw new IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("invoice", invoice);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Entries are written in the order invoiceID, invoiceType, invoice; a null invoiceID is still
    // put as a null string.
    if (arguments.containsKey("invoiceID")) {
      String invoiceID = (String) arguments.get("invoiceID");
      __result.putString("invoiceID", invoiceID);
    }
    if (arguments.containsKey("invoiceType")) {
      InvoiceType invoiceType = (InvoiceType) arguments.get("invoiceType");
      // Whether InvoiceType is Parcelable is a fixed fact about the class, so every value takes
      // the same branch. If it implements neither interface, every getArguments call throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(InvoiceType.class) || invoiceType == null) {
        __result.putParcelable("invoiceType", (Parcelable) Parcelable.class.cast(invoiceType));
      } else if (Serializable.class.isAssignableFrom(InvoiceType.class)) {
        __result.putSerializable("invoiceType", (Serializable) Serializable.class.cast(invoiceType));
      } else {
        throw new UnsupportedOperationException(InvoiceType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("invoice")) {
      Invoice invoice = (Invoice) arguments.get("invoice");
      // Invoice follows the same rule: Parcelable is tried first, then Serializable.
      if (Parcelable.class.isAssignableFrom(Invoice.class) || invoice == null) {
        __result.putParcelable("invoice", (Parcelable) Parcelable.class.cast(invoice));
      } else if (Serializable.class.isAssignableFrom(Invoice.class)) {
        __result.putSerializable("invoice", (Serializable) Serializable.class.cast(invoice));
      } else {
        throw new UnsupportedOperationException(Invoice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.navigateToBillDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  public String getInvoiceId() {
    return (String) arguments.get("invoiceID");
  }

  @SuppressWarnings("unchecked")
  public InvoiceType getInvoiceType() {
    return (InvoiceType) arguments.get("invoiceType");
  }

  @SuppressWarnings("unchecked")
  public Invoice getInvoice() {
    return (Invoice) arguments.get("invoice");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NavigateToBillDetailsAction that = (NavigateToBillDetailsAction) object;
    // The constructor always puts all three keys, so these presence checks differ only if an entry
    // was removed from the public map.
    if (arguments.containsKey("invoiceID") != that.arguments.containsKey("invoiceID")) {
      return false;
    }
    if (getInvoiceId() != null ? !getInvoiceId().equals(that.getInvoiceId()) : that.getInvoiceId() != null) {
      return false;
    }
    if (arguments.containsKey("invoiceType") != that.arguments.containsKey("invoiceType")) {
      return false;
    }
    if (getInvoiceType() != null ? !getInvoiceType().equals(that.getInvoiceType()) : that.getInvoiceType() != null) {
      return false;
    }
    if (arguments.containsKey("invoice") != that.arguments.containsKey("invoice")) {
      return false;
    }
    if (getInvoice() != null ? !getInvoice().equals(that.getInvoice()) : that.getInvoice() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For hashes i, t, v and action id a, the steps give 31+i, then 31*(31+i)+t, then 31*that+v,
    // then 31*that+a; a null value counts as 0.
    result = 31 * result + (getInvoiceId() != null ? getInvoiceId().hashCode() : 0);
    result = 31 * result + (getInvoiceType() != null ? getInvoiceType().hashCode() : 0);
    result = 31 * result + (getInvoice() != null ? getInvoice().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Output looks like NavigateToBillDetailsFragment(actionId=<id>){invoiceID=...,
    // invoiceType=..., invoice=...}, using each value's own toString.
    return "NavigateToBillDetailsFragment(actionId=" + (com.garnolio.marsaBaghush.R.id.navigateToBillDetailsFragment) + ")" + "{"
        + "invoiceID=" + getInvoiceId()
        + ", invoiceType=" + getInvoiceType()
        + ", invoice=" + getInvoice()
        + "}";
  }
}
