/*
 * Has setters but no getters, so its values are read back only through reflection, as Gson does
 * when writing each private field under its SerializedName key.
 */
package com.garnolio.fenrilin.network.request.authentication;

import com.google.gson.annotations.SerializedName;

/** Filled through its setters by the add-family-member form. */
public class InviteSecondaryMemberRequestModel {

    /**
     * Under Gson's default settings, a field whose setter was never called stays null and its key
     * is left out of the JSON.
     */
    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("unit_id")
    private String unit_id;

    @SerializedName("unit_name")
    private String unit_name;

    @SerializedName("community_id")
    private String community_id;

    @SerializedName("community_name")
    private String community_name;

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Setter names keep the underscores of their fields: setUnit_id fills unit_id, which is sent
     * under the key unit_id.
     */
    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

}
