package com.garnolio.fenrilin.network.request.social

/** A property in ProfileRequest; no caller sets any of its fields yet. */
class PropertyRequest
