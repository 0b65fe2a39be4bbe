/*
 * Represents a map account by its AccountType alone, plus a public status that starts as UNKNOWN.
 * getAccountType treats a null account as SIGNED_OUT, and the other static helpers route through
 * it. getAccountId and getAccountName return null only for null, signed-out, incognito (name only)
 * or zzab.zza-matched UNKNOWN_ACCOUNT inputs, and throw UnsupportedOperationException for anything
 * else. equals, hashCode and toString all rest on accountType, next to two fixed null slots.
 */
package com.google.android.libraries.maps.account;

import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzw;

import java.util.Arrays;

public final class Account {
  /**
   * Shared UNKNOWN-typed instance that getAccountId and getAccountName pass to zzab.zza.
   */
  public static final Account UNKNOWN_ACCOUNT = new Account(AccountType.UNKNOWN);
  private AccountType accountType;
  public AccountStatus status = AccountStatus.UNKNOWN;

  static {
    new Account(AccountType.SIGNED_OUT);
  }

  /**
   * Returns null for a null account, for SIGNED_OUT, or when zzab.zza(account, UNKNOWN_ACCOUNT)
   * holds; any other account throws UnsupportedOperationException.
   */
  public static String getAccountId(Account account) {
    if (account == null) {
      return null;
    }

    if (getAccountType(account) != AccountType.SIGNED_OUT
        && !zzab.zza(account, UNKNOWN_ACCOUNT)) {
      throw new UnsupportedOperationException();
    }

    return null;
  }

  /**
   * A null account counts as SIGNED_OUT, so isSignedOut(null) is true and isIncognito(null) is
   * false.
   */
  public static AccountType getAccountType(Account account) {
    return account == null ? AccountType.SIGNED_OUT : account.accountType;
  }

  /**
   * Same rule as getAccountId, except that INCOGNITO also yields null instead of throwing.
   */
  public static String getAccountName(Account account) {
    if (account == null) {
      return null;
    }

    if (getAccountType(account) != AccountType.SIGNED_OUT
        && getAccountType(account) != AccountType.INCOGNITO
        && !zzab.zza(account, UNKNOWN_ACCOUNT)) {
      throw new UnsupportedOperationException();
    }

    return null;
  }

  @Deprecated
  public static boolean isIncognito(Account account) {
    return getAccountType(account) == AccountType.INCOGNITO;
  }

  @Deprecated
  public static boolean isSignedOut(Account account) {
    return getAccountType(account) == AccountType.SIGNED_OUT;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof Account)) {
      return false;
    }
    Account that = (Account) o;

    if (!zzab.zza(null, null)) {
      return false;
    } else if (!zzab.zza(null, null)) {
      return false;
    } else if (!zzab.zza(accountType, that.accountType)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Hashes two fixed null slots and accountType, in the same slot order that toString labels
    // accountId, account and accountType.
    return Arrays.hashCode(new Object[] {null, null, accountType});
  }

  @Override
  public final String toString() {
    return zzw.zza(this)
        .zza("accountId", null)
        .zza("account", null)
        .zza("accountType", accountType)
        .toString();
  }

  /**
   * Private, so instances are created only inside this class.
   */
  private Account(AccountType accountType) {
    this.accountType = AccountType.UNKNOWN;
    this.accountType = accountType;
  }
}
