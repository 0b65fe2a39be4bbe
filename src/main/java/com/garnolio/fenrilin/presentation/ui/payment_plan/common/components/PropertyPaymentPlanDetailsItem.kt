/*
 * Renders one payment-plan installment as a card split by a thin vertical divider into a narrow
 * left column (installment label and due date) and a wider right column (amount and,
 * conditionally, the remaining balance). Each nullable text parameter drops only its own value
 * line when null, while the tri-state isActive picks the due-date color and, together with status,
 * decides whether the remaining block shows. All spacing is derived from the vertical padding that
 * rememberWindowInfo supplies, so the card's gaps grow or shrink with it.
 */
package com.garnolio.fenrilin.presentation.ui.payment_plan.common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garnolio.fenrilin.presentation.components.card.SolidCard
import com.garnolio.fenrilin.presentation.components.text.Body2Text
import windowsize.rememberWindowInfo
import ui.theme.PermitStatusColors
import com.garnolio.marsaBaghush.R

/**
 * Text parameters arrive pre-formatted as strings; isActive is tri-state, where true, false and
 * null each map to a different due-date color.
 */
@Composable
fun PropertyPaymentPlanCompose(
    installment: String? = "0",
    title: String = "0",
    dueDate: String? = "0",
    value: String? = "0",
    remainingAmount: String? = "0",
    isActive: Boolean? = null,
    status: Int = 0
) {

    val windowInfo = rememberWindowInfo()
    // One value drives every gap: with a vertical padding of 8.dp the card gets 8.dp outside, the
    // layout 16.dp at each side, each column another 8.dp, and the spacers 8.dp or 16.dp.
    val paddingValue = windowInfo.windowDimensions.verticalPadding

    SolidCard(
        modifier = Modifier
            .padding(all = paddingValue)
            .defaultMinSize(minWidth = 100.dp, minHeight = 120.dp)
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = paddingValue * 2, end = paddingValue * 2)
        ) {

            // typeRef anchors the left column, completedRef the divider and progressRef the right
            // column.
            val (typeRef, completedRef, progressRef) = createRefs()
            // A guideline at 35% of the layout's padded width; the left column takes that share
            // and the right column the remaining 65%.
            val firstBarrier = createGuidelineFromStart(0.35f)

            Column(
                modifier = Modifier
                    .padding(start = paddingValue, end = paddingValue)
                    .wrapContentHeight()
                    .constrainAs(typeRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(firstBarrier)
                        // fillToConstraints makes the column exactly as wide as the span from
                        // parent start to the guideline, and linking both top and bottom centers
                        // it vertically.
                        width = Dimension.fillToConstraints
                    }
            ) {
                Spacer(modifier = Modifier.padding(top = paddingValue))
                // The installment value is appended straight onto the resource string with no
                // separator, so any spacing must come from the resource itself.
                installment?.let {
                    Body2Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.payment_installment) + it,
                        color = PermitStatusColors.PendingPermitStatusForegroundColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.padding(top = paddingValue * 2))
                Body2Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.property_payment_plan_due_date),
                    color = PermitStatusColors.PendingPermitStatusForegroundColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                // When dueDate is null only the date line is dropped; the due-date label above
                // still renders.
                dueDate?.let {
                    // The ambient direction must be read here, before the provider below forces
                    // Ltr; read inside it, it would always be Ltr.
                    val layoutDirection = LocalLayoutDirection.current
                    // The date is always laid out LTR, but aligned to the side of the surrounding direction
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // true maps to the approved color, false to rejected, and null to the same
                        // pending color as the labels.
                        val linearProgressColor = if (isActive == true) {
                            PermitStatusColors.ApprovedPermitStatusForegroundColor
                        } else if (isActive == false) {
                            PermitStatusColors.RejectedPermitStatusForegroundColor
                        } else {
                            PermitStatusColors.PendingPermitStatusForegroundColor
                        }
                        // Under the forced Ltr layout, End means the right edge, so in an RTL
                        // screen the date still hugs the RTL start side while its characters stay
                        // in LTR order.
                        Body2Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                            color = linearProgressColor,
                            textAlign = if (layoutDirection == LayoutDirection.Ltr) TextAlign.Start else TextAlign.End
                        )
                    }
                }
                Spacer(modifier = Modifier.padding(top = paddingValue * 2))
            }

            // A 1.dp line whose height fills from parent top to bottom; its start and end both
            // resolve to the guideline because the right column also starts there.
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .constrainAs(completedRef) {
                        start.linkTo(firstBarrier)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(progressRef.start)
                        height = Dimension.fillToConstraints
                    },
                color = PermitStatusColors.DividerColor
            )

            Column(
                modifier = Modifier
                    .padding(start = paddingValue, end = paddingValue)
                    .wrapContentHeight()
                    .constrainAs(progressRef) {
                        // The right column shares the guideline with the divider, and its start
                        // padding keeps the text off the line.
                        start.linkTo(firstBarrier)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                Spacer(modifier = Modifier.padding(top = paddingValue))
                Body2Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.property_payment_plan_value),
                    color = PermitStatusColors.PendingPermitStatusForegroundColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
                value?.let {
                    // The currency label follows the amount after a single space.
                    Body2Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "$it ${stringResource(R.string.utilities_pay_currency)}",
                        color = PermitStatusColors.PendingPermitStatusForegroundColor,
                        textAlign = TextAlign.End
                    )
                }
                // The remaining block is shown unless status is 1 or isActive is exactly false, so
                // null still shows it: status 0 with null is visible, status 1 is hidden whatever
                // isActive is, status 2 with false is hidden. Changes between compositions animate
                // in and out.
                AnimatedVisibility(visible = status != 1 && isActive != false) {
                    Column {
                        Body2Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.property_payment_plan_remaining),
                            color = PermitStatusColors.PendingPermitStatusForegroundColor,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                        // As with the due date, a null remainingAmount keeps the label and drops
                        // only the value.
                        remainingAmount?.let {
                            Body2Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = "$it ${stringResource(R.string.utilities_pay_currency)}",
                                color = PermitStatusColors.PendingPermitStatusForegroundColor,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
                // Bottom spacing is twice the top spacer's, matching the left column so both end
                // at the same gap.
                Spacer(modifier = Modifier.padding(top = paddingValue * 2))
            }
        }
    }
}
