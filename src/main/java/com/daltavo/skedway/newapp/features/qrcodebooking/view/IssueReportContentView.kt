/*
 * Builds a bottom-sheet form for reporting an issue: a scrollable checklist of amenities, a
 * free-text description and a report button. The checked amenity ids and the description live in
 * remembered state inside the sheet. Pressing the button packs them into an IssueReportRequest and
 * hands it to onReportClick. The caller's IssueReportUiState drives the button's loading spinner
 * and decides whether an error or success message is shown after a request. On success the sheet
 * also asks to be dismissed. AmenityItem draws one checklist row and passes each toggle back up.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.daltavo.skedway.R
import com.daltavo.skedway.app.extension.showMsg
import com.daltavo.skedway.newapp.components.BottomSheetContent
import com.daltavo.skedway.newapp.components.NoteTextField
import com.daltavo.skedway.newapp.components.SimpleButton
import com.daltavo.skedway.newapp.features.qrcodebooking.IssueReportUiState
import com.daltavo.skedway.newapp.features.qrcodebooking.model.Amenity
import com.daltavo.skedway.newapp.features.qrcodebooking.model.IssueReportRequest
import com.daltavo.skedway.ui.compose.theme.greenCadet
import com.daltavo.skedway.ui.compose.theme.greenCadet400
import com.daltavo.skedway.ui.compose.theme.manropeFamily
import com.daltavo.skedway.ui.compose.theme.mintBlack
import com.daltavo.skedway.ui.compose.theme.simpleWhite

@Composable
fun IssueReportContentView(
    context: Context,
    issueReportUiState: IssueReportUiState,
    amenities: List<Amenity>?,
    onReportClick: (IssueReportRequest) -> Unit = {},
    dismissBottomSheet: (Boolean) -> Unit = {},
    ) {

    Box(modifier = Modifier
        .imePadding()
        .fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter) {
        BottomSheetContent(title = stringResource(R.string.action_report_issue)) {
            // Selected ids are kept as a set that is replaced on every toggle, so the assignment
            // is what triggers recomposition. Because it is a set, the same id can never be
            // counted twice.
            val selectedItems = remember { mutableStateOf(emptySet<Int>()) }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // weight(1f, fill = false) lets the list shrink to its content. With many
                // amenities, it scrolls instead of pushing the text field and button out of the
                // sheet.
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f, fill = false)) {
                    // A null amenities list shows no rows instead of failing.
                    items(amenities ?: emptyList()) { amenity ->
                        AmenityItem(
                            amenity = amenity,
                            isSelected = selectedItems.value.contains(amenity.id),
                            onCheckedChange = { isChecked ->
                                selectedItems.value = if (isChecked) {
                                    // With {1, 3} selected, checking id 2 gives {1, 2, 3}.
                                    // Unchecking 3 then gives {1, 2}.
                                    selectedItems.value + amenity.id
                                } else {
                                    selectedItems.value - amenity.id
                                }
                            }
                        )
                    }
                }
            }
            val description = remember { mutableStateOf("") }
            NoteTextField(value = description.value,
                placeholderText = stringResource(R.string.prompt_issue_description),
                onValueChange = {description.value = it})

            // The request's amenitiesId is the selected set turned into a list, so it has no
            // duplicate ids.
            SimpleButton(modifier = Modifier
                .fillMaxWidth(),
                text = stringResource(R.string.action_report),
                isLoading = issueReportUiState.onLoading,
                isEnabled = description.value.isNotEmpty() || selectedItems.value.isNotEmpty(),
                onClick = {
                    onReportClick.invoke(
                        IssueReportRequest(
                            description = description.value,
                            amenitiesId = selectedItems.value.toList())
                    )
                })
        }
        // Both flags are read during composition and then cleared on the state object, so each
        // message is meant to show once. The error is checked first: if both are set, only the
        // error is shown and onSuccess stays true for a later pass.
        if(issueReportUiState.onError != null){
            // A null error message is shown as empty text.
            showMsg(context, issueReportUiState.onError!!.message ?: "")
            issueReportUiState.onError = null
        } else if (issueReportUiState.onSuccess){
            showMsg(context, stringResource(id = R.string.success_issue_report))
            // The sheet is asked to close before onSuccess is reset.
            dismissBottomSheet(true)
            issueReportUiState.onSuccess = false
        }
    }
}

@Composable
fun AmenityItem(
    amenity: Amenity,
    isSelected: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // SpaceBetween keeps the name at the left edge and the checkbox at the right.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = amenity.name,
            color = greenCadet,
            fontSize = 16.sp,
            fontFamily = manropeFamily,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis
        )
        // The checkbox only shows isSelected. A tap calls onCheckedChange with the new value, and
        // the box changes only after the parent updates its selection.
        Checkbox(
            checked = isSelected,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = greenCadet400,
                uncheckedColor = mintBlack,
                checkmarkColor = simpleWhite
            )
        )
    }
}


@Preview("dark", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview("light", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun IssueReportContentViewContentViewPreview() {
    // The preview uses five sample amenities. The callbacks keep their empty defaults, so pressing
    // the button does nothing here.
    IssueReportContentView(context = LocalContext.current,
        issueReportUiState = IssueReportUiState(false),
        amenities = listOf(
            Amenity(1, "Amenity A"),
            Amenity(2, "Amenity B"),
            Amenity(3, "Amenity C"),
            Amenity(4, "Amenity D"),
            Amenity(5, "Amenity E")
        )
    )
}
