/*
 * Shows a modal dialog in which the user picks a new end date and then confirms or cancels it. A
 * message under the title is shown only when one is given. Two pieces of remembered state drive
 * the dialog. One is the date text, which is filled from the date picker opened by tapping the
 * field. The other is an error pair, whose flag styles the field as an error and shows the
 * animated caption beneath it. Confirm checks the date text: a blank value raises the required
 * error, and any other value goes to onPositiveActionClick. Cancel goes to onNegativeActionClick.
 */
package com.garnolio.fenrilin.presentation.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import com.garnolio.fenrilin.presentation.components.text.Body1Text
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import com.garnolio.fenrilin.presentation.components.textfield.SolidOutlinedTextField
import com.garnolio.marsaBaghush.R
import ui.theme.PermitStatusColors
import java.util.Date

/**
 * The dialog never hides itself. It stays on screen after any callback until the caller stops
 * composing it. date is passed to the picker as its start date.
 */
@Composable
fun ExtendTenancyDateDialog(
  message: String?,
  date: Date?,
  activity: FragmentActivity,
  onDismiss: () -> Unit,
  onPositiveActionClick: (String) -> Unit,
  onNegativeActionClick: () -> Unit
) {
  // Starts empty, so pressing confirm before picking a date always raises the required error.
  // remember keeps the value across recompositions, but it is reset if the dialog leaves
  // composition and is shown again.
  val tenancyDateLiveData = remember { mutableStateOf("") }
  // first is whether the error is shown and second is its message. Clearing always writes
  // Pair(false, ""), so the message is empty whenever the flag is off.
  val error = remember { mutableStateOf(Pair(false, "")) }

  // Resolved during composition because stringResource is composable and cannot be called inside
  // the confirm button's onClick lambda.
  val requiredError = stringResource(R.string.required)


  // All content goes in the buttons slot, so this Column lays out the whole body.
  // usePlatformDefaultWidth = false lets the fillMaxWidth modifier with 24.dp side padding set the
  // dialog's width.
  AlertDialog(onDismissRequest = { onDismiss() }, buttons = {
    Column {
      LazyColumn {
        item {
          Column(modifier = Modifier.padding(8.dp)) {
            Spacer(modifier = Modifier.padding(8.dp))
            Body1Text(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp)
                .align(Alignment.CenterHorizontally),
              text = stringResource(R.string.manage_users_end_date_dialog_title),
              color = PermitStatusColors.TextColor,
              style = MaterialTheme.typography.subtitle1,
              fontWeight = FontWeight.SemiBold,
              textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(8.dp))
            // When message is null the explanatory block is omitted entirely. Otherwise the fixed
            // lead text and the message appear on separate lines.
            if (message != null) {
              Body2Text(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(8.dp),
                text = "${stringResource(R.string.manage_users_end_date_dialog_text)} \n$message",
                color = PermitStatusColors.TextColor,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
              )
            }
            Spacer(modifier = Modifier.padding(8.dp))
            // Reading the state here makes the field recompose whenever the picker or
            // onValueChange writes a new date.
            val value = tenancyDateLiveData.value
            // onValueChange and the picker callback follow the same rule. A non-empty value clears
            // the error, but an empty one leaves any existing error visible. For example, a
            // required error stays up until a real date arrives.
            SolidOutlinedTextField(
              value = value,
              onValueChange = {
                tenancyDateLiveData.value = it
                if (it.isNotEmpty()) {
                  error.value = Pair(false, "")
                }
              },
              // The field itself is disabled; tapping it opens the date picker instead.
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .clickable(onClick = {
                  showDatePicker(
                    activity = activity,
                    callback = {
                      tenancyDateLiveData.value = it
                      if (it.isNotEmpty()) {
                        // Same clearing rule as onValueChange. The picker is opened with
                        // startDateEnabled = true and the dialog's date, so its starting point
                        // comes from the caller's value.
                        error.value = Pair(false, "")
                      }
                    },
                    startDateEnabled = true,
                    startDate = date
                  )
                }),
              enabled = false,
              label = stringResource(R.string.manage_users_end_date_dialog_choose_date),
              placeholder = stringResource(R.string.manage_users_end_date_dialog_choose_date),
              isError = error.value.first,
              keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
              singleLine = true,
              colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = PermitStatusColors.TextColor,
                unfocusedTextColor = PermitStatusColors.TextColor,
                disabledTextColor = PermitStatusColors.TextColor,
                focusedContainerColor = PermitStatusColors.FieldColor,
                unfocusedContainerColor = PermitStatusColors.FieldColor,
                disabledContainerColor = PermitStatusColors.FieldColor,
                errorContainerColor = PermitStatusColors.FieldColor,
                errorCursorColor = PermitStatusColors.ErrorColor,
                focusedBorderColor = PermitStatusColors.FieldColor,
                unfocusedBorderColor = PermitStatusColors.FieldColor,
                disabledBorderColor = PermitStatusColors.FieldColor,
                errorBorderColor = PermitStatusColors.ErrorColor,
                errorLeadingIconColor = PermitStatusColors.ErrorColor,
                errorTrailingIconColor = PermitStatusColors.ErrorColor,
                focusedLabelColor = PermitStatusColors.TextColor,
                unfocusedLabelColor = PermitStatusColors.TextColor,
                disabledLabelColor = PermitStatusColors.TextColor,
                errorLabelColor = PermitStatusColors.ErrorColor,
                disabledPlaceholderColor = PermitStatusColors.TextColor,
                errorPlaceholderColor = PermitStatusColors.ErrorColor,
                errorSupportingTextColor = PermitStatusColors.ErrorColor,
                errorPrefixColor = PermitStatusColors.ErrorColor,
              ),
            )

            // Fades in from alpha 0.4 with the default spec and fades out over 250 ms. Clearing
            // the error also empties second, so the caption text is already blank while it fades
            // out.
            AnimatedVisibility(
              visible = error.value.first,
              modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
              enter = fadeIn(
                initialAlpha = 0.4f
              ), exit = fadeOut(animationSpec = tween(durationMillis = 250))
            ) {
              // Shows the message stored in the error pair, which is currently only ever the
              // required text.
              Text(
                text = error.value.second,
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
                textAlign = TextAlign.Center,
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(start = 16.dp, end = 16.dp)
                  .align(Alignment.CenterHorizontally)
              )
            }
          }
        }
      }
      Spacer(modifier = Modifier.padding(8.dp))
      // Each button has weight(1f), so cancel and confirm split the row's width equally.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .padding(0.dp)
      ) {
        // Both the button and its label call onNegativeActionClick. A tap on the label is handled
        // by the label's own clickable, and a tap elsewhere on the button by onClick. Either way
        // the date state and error are left unchanged.
        OutlinedButton(
          onClick = { onNegativeActionClick() },
          modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .align(Alignment.CenterVertically),
          shape = RoundedCornerShape(0.dp),
          border = BorderStroke(0.dp, PermitStatusColors.ButtonColor),
          colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = PermitStatusColors.ButtonColor,
            contentColor = PermitStatusColors.ButtonColor
          )
        ) {
          Body2Text(
            modifier = Modifier
              .wrapContentWidth()
              .weight(1f)
              .align(Alignment.CenterVertically)
              .clickable { onNegativeActionClick() },
            text = stringResource(R.string.cancel),
            color = PermitStatusColors.ActionTextColor,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
          )
        }
        // Validation happens only here. For example, "" or "  " is blank, so the error becomes
        // (true, requiredError) and the callback is skipped. A picked date string clears the error
        // and is passed on exactly as stored, without trimming.
        OutlinedButton(
          onClick = {
            // An empty date shows the "required" error instead of confirming.
            if (tenancyDateLiveData.value.isBlank()) {
              error.value = Pair(true, requiredError)
            } else {
              error.value = Pair(false, "")
              // The error is reset before the callback, so if the caller keeps the dialog open it
              // shows no stale required message.
              onPositiveActionClick(tenancyDateLiveData.value)
            }
          },
          modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .align(Alignment.CenterVertically),
          shape = RoundedCornerShape(0.dp),
          border = BorderStroke(0.dp, PermitStatusColors.ButtonColor),
          colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = PermitStatusColors.ButtonColor,
            contentColor = PermitStatusColors.ButtonColor
          )
        ) { Body2Text(text = stringResource(R.string.extend), color = Color.White) }
      }
      Spacer(modifier = Modifier.padding(8.dp))
    }
  }, modifier = Modifier
    .fillMaxWidth()
    .wrapContentHeight()
    .padding(start = 24.dp, end = 24.dp),
    shape = RoundedCornerShape(16.dp),
    properties = DialogProperties(
      usePlatformDefaultWidth = false
    )
  )
}
