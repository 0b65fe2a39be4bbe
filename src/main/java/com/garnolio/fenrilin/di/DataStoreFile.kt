/*
 * Each call returns a File with a fixed preferences file name inside the app's files directory.
 */
package com.garnolio.fenrilin.di

import android.content.Context

import java.io.File

internal class DataStoreFile(private val context: Context) : Function0<File> {
  override fun invoke(): File {
    return File(
      context.filesDir,
      "datastore.com.moonshot.marsaBaghush.preferences_pb"
    )
  }
}
