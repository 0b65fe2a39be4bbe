/*
 * Fills a list of unit names and a list of properties from PreferenceHelper's active properties.
 * The getters return the same mutable lists that each userPropertiesData call clears and refills,
 * so callers that kept them see the new contents.
 */
package com.garnolio.fenrilin.manager.local

import com.garnolio.fenrilin.domain.common.PropertyItem
import javax.inject.Inject

class UserUtils @Inject constructor(private val preferenceHelper: PreferenceHelper) {

    private val unitNames: MutableList<String> = mutableListOf()
    fun getUnitNames(): MutableList<String> {
        return unitNames
    }

    private val properties: MutableList<PropertyItem> = mutableListOf()
    fun getProperties(): MutableList<PropertyItem> {
        return properties
    }


    fun userPropertiesData(needUserType: Boolean? = false) {
        unitNames.clear()
        properties.clear()

        for (property in preferenceHelper.getMyActiveProperties()) {

            // With needUserType true, only properties of member type 0 are kept, and their unit
            // name is added only when non-null, so the two lists can differ in length.
            if (needUserType == true) {
                // member type 0 is the owner
                if (property.memberType == 0) {
                    property.let {
                        property.unitName?.let { unitName ->
                            unitNames.add(unitName)
                        }
                    }

                } else {
                    continue
                }
            } else {
                // Otherwise every property is kept, and a null unit name is added as the text
                // null.
                unitNames.add(
                    property?.unitName.toString()
                )
            }
            properties.add(property)
        }
    }


}
