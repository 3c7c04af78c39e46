/*
 * Renders a delivery-location bottom sheet in Compose and hosts it in a BottomSheetDialogFragment.
 * AddressFragment builds a ComposeView whose content is BottomSheetContent, wrapping most user
 * callbacks so the sheet is dismissed first. BottomSheetContent chooses between a sign-in button
 * and a horizontally scrolling AddressListView from its isSignedIn flag. It then adds action rows
 * chosen by the type string and reads two LiveData flags from the optional MainActivityViewModel
 * to show location hints. AddressListView lays out one AddressItem card per address, and each card
 * compares its id with the selectedAddress string to pick its colours.
 */
package com.caldebex.valvirix.screens.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldebex.valvirix.R
import com.caldebex.valvirix.grimlock.model.PinCodeDialogType
import com.caldebex.valvirix.screens.DarkGlobalBlack
import com.caldebex.valvirix.screens.FeedBackError80
import com.caldebex.valvirix.screens.JioTypeBold
import com.caldebex.valvirix.screens.JioTypeMedium
import com.caldebex.valvirix.screens.LightMint60
import com.caldebex.valvirix.screens.LightMintGrey40
import com.caldebex.valvirix.screens.LightMintGrey80
import com.caldebex.valvirix.screens.LightPrimary80
import com.caldebex.valvirix.screens.activity.MainActivityViewModel
import com.sdk.application.cart.Address
import theme.AppTheme
import theme.LocalAppStrings
import theme.ThemeColor
import theme.ThemeMode
import ui.textstyle.LocalizedStyleProvider
import app.button.ButtonAttributes
import app.button.ButtonAccessibility
import app.button.ButtonContent
import app.button.ButtonKind
import com.galsavik.ds.icon.IconColor
import icon.IconComponent
import icon.IconParams
import com.galsavik.ds.icon.IconSize
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

/**
 * Draws one tappable address card. The whole Surface is clickable and calls onSelected, and every
 * colour inside the card depends on whether this address's id matches selectedAddress.
 */
@Composable
internal fun AddressItem(
    address: Address,
    selectedAddress: String,
    onSelected: () -> Unit
) {
    // This 4dp value is used as the Surface elevation, not as padding.
    val paddingSmall = 4.dp
    val shape = RoundedCornerShape(16.dp)
    // The card has a fixed 154dp width and a minimum height of 140dp. fillMaxHeight lets it
    // stretch to the row height that AddressListView sets with IntrinsicSize.Max, so all cards in
    // one row share the tallest card's height.
    val modifier = Modifier
        .width(154.dp)
        .heightIn(min = 140.dp)
        .fillMaxHeight()

    // Highlighted when this address is the selected one
    val isSelected = selectedAddress == address.id.toString()
    Surface(
        modifier = modifier.clickable { onSelected() },
        shape = shape,
        elevation = paddingSmall
    ) {
        // The background is applied before the padding, so the selected or white colour fills the
        // whole card, including the 12dp horizontal and 10dp vertical inset.
        Column(
            modifier = Modifier
                .background(
                    if (isSelected) Color(0xFF1E7B74)
                    else Color.White
                )
                .padding(12.dp, 10.dp)
        ) {
            // The name is cut to one ellipsized line, and a null name shows as empty text.
            Text(
                text = address.name.orEmpty(),
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(bottom = 4.dp),
                color = if(isSelected) Color.White else LocalAppStrings.current.textColors().primary(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalizedStyleProvider.getProvider().getSecondaryStyle().textStyle
            )

            // Puts street and city on one line and the area code on the next. For example, address
            // "12 Park Rd", city "Springfield" and areaCode "411001" give "12 Park Rd,
            // Springfield", then "411001". minLines and maxLines are both 4, so this block has the
            // same height on every card: short addresses are padded and long ones are ellipsized.
            Text(
                text = address.address + ", " + address.city + "\n" + address.areaCode,
                color = if(isSelected) Color.White else DarkGlobalBlack,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                minLines = 4,
                style = LocalizedStyleProvider.getProvider().getPrimaryStyle().textStyle
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Type chip: the 4dp rounded background sits behind the inner padded Box, so the chip
            // hugs its label.
            Box(
                modifier = Modifier
                    .background(
                        color = if(isSelected) LightPrimary80 else LightMintGrey40,
                        shape = RoundedCornerShape(4.dp)
                    )
            ) {
                Box(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                ) {
                    // Capitalises only the first character, using the default locale. "home" shows
                    // as "Home", while "OFFICE" stays unchanged. A null addressType gives empty
                    // text inside a chip that still shows its padding.
                    Text(
                        text = address.addressType?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }.orEmpty(),
                        color = if(isSelected) Color.White else LightMintGrey80,
                        style = LocalizedStyleProvider.getProvider().getSecondaryStyle().textStyle
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AddressItemPreview() {
    AppTheme(
        ThemeColor.MINT,
        ThemeColor.PINK,
        ThemeColor.RED,
        ThemeMode.LIGHT,
        ) {
    }
}

/**
 * Horizontal strip of address cards, followed by a 154dp tile that is added only when type equals
 * "home". The selection callback receives the Address that was tapped.
 */
@Composable
internal fun AddressListView(
    addresses: List<Address>,
    onAddNewClicked: () -> Unit,
    onAddressSelected: (Address) -> Unit,
    selectedAddress: String,
    type: String
) {

    // horizontalScroll comes before fillMaxWidth so the row can grow wider than the screen and
    // scroll. IntrinsicSize.Max makes the row as tall as its tallest child, and the cards'
    // fillMaxHeight then fills that height.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Cards appear in list order, and an empty list produces no cards.
        addresses.forEach { address ->
            AddressItem(
                address = address,
                selectedAddress = selectedAddress,
                onSelected = {
                    onAddressSelected(address)
                }
            )
        }
        // The tile matches the card width. With no addresses there is no card to set the intrinsic
        // height, so the tile gets an explicit 148dp; otherwise it takes the height the row gives
        // it.
        val modifier = Modifier
            .width(154.dp)
            .let { if (addresses.isEmpty()) it.height(148.dp) else it }

        // The check compares against the literal "home", so any other type string leaves this tile
        // out.
        if (type == "home") {
            Surface(
                modifier = modifier.clickable { onAddNewClicked() },
                shape = RoundedCornerShape(16.dp),
                elevation = 4.dp
            ) {
            }
        }
    }

}

/**
 * Body of the sheet, with no state of its own. Every action arrives as a callback, and the only
 * state read comes from the optional model's LiveData; passing null for model hides both location
 * hints.
 */
@Composable
fun BottomSheetContent(
    isSignedIn: Boolean,
    onDismiss: () -> Unit = {},
    onSignIn: () -> Unit = {},
    list: List<Address>,
    onAddressSelected: (Address) -> Unit,
    onAddNewClicked: () -> Unit,
    onEnterPinSelected: () -> Unit,
    onDetectLocation: () -> Unit,
    model: MainActivityViewModel?,
    selectedAddress: String,
    type: String
) {
    // Clipping the outer Box rounds only the top corners, which suits a sheet rising from the
    // bottom.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp)
        ) {
            // In the header, the text column takes the remaining width through weight(1f), which
            // pushes the close icon to the end.
            Row(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp)
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f)
                ) {
                    // The title and subtitle use fixed font settings, while the cards use the
                    // localized style provider.
                    Text(
                        text = stringResource(R.string.delivery_location_prompt),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = DarkGlobalBlack,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = JioTypeBold,
                        letterSpacing = (-0.003).sp,
                        lineHeight = 24.sp
                    )
                    // The subtitle follows isSignedIn: true shows the sign-in-or-set-location
                    // prompt, and false shows the select-address prompt.
                    val text =
                        if (isSignedIn) stringResource(R.string.sign_in_or_set_location)
                        else stringResource(R.string.select_delivery_address)
                    Text(
                        text = text,
                        color = LightMintGrey80,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = JioTypeMedium,
                        letterSpacing = (-0.005).sp,
                        lineHeight = 20.sp
                    )
                }

                // Close icon. Its onClick is onDismiss, which AddressFragment wires to dismiss the
                // sheet and then call onClosed.
                Box(
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                ) {
                    // The drawable is passed as the string form of its resource id, because this
                    // IconParams field takes a String.
                    IconComponent(
                        params = IconParams(
                            size = IconSize.Medium,
                            colorType = IconColor.Primary60,
                            drawables = R.drawable.ic_jds_close.toString(),
                            onClick = { onDismiss() }
                        )
                    )
                }
            }
            // Because the two conditions are exact opposites, true shows only the sign-in button
            // and false shows only the address list, so exactly one of the two appears.
            if(isSignedIn) {
                ButtonContent(
                    ButtonAttributes(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp),
                        kind = ButtonKind.Primary,
                        label = stringResource(R.string.address_sign_in),
                        accessibility = ButtonAccessibility(ariaLabel = "Sign in to select address"),
                        onClick = { onSignIn() }
                    )
                )
            }
            if (isSignedIn.not()) {
                // The list receives the same onAddNewClicked as the review row below, so both the
                // tile and the row lead to one callback.
                AddressListView(
                    addresses = list,
                    onAddNewClicked = onAddNewClicked,
                    onAddressSelected = onAddressSelected,
                    selectedAddress = selectedAddress,
                    type = type
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Both values are null when model is null, and the state value is null before the
            // LiveData first emits. The later '== true' checks therefore treat missing data as no
            // hint.
            val isLocationError = model?.detectLocationError?.observeAsState()
            val permissionDeniedHint = model?.locationPermissionDeniedHint?.observeAsState()

            // The action rows share the header's 24dp side padding.
            Column(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp)
            ){
                // Which rows appear depends on type: the add-address row shows for the review
                // value, and the pincode and detect-location rows show for the literal "home".
                if(type == PinCodeDialogType.REVIEW.value){
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .clickable { onAddNewClicked() }
                    ) {
                        IconComponent(
                            params = IconParams(
                                size = IconSize.Medium,
                                colorType = IconColor.Primary60,
                                drawables = R.drawable.ic_jds_add.toString()
                            )
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = stringResource(R.string.add_new_address),
                            color = LightMint60,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = JioTypeBold,
                            letterSpacing = (-0.005).sp,
                            lineHeight = 24.sp
                        )
                    }
                }
                // Enter-pin row. Tapping anywhere in the padded Row, icon or text, calls
                // onEnterPinSelected.
                if(type == "home") {
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .clickable { onEnterPinSelected() }
                    ) {
                        IconComponent(
                            params = IconParams(
                                size = IconSize.Medium,
                                colorType = IconColor.Primary60,
                                drawables = R.drawable.ic_jds_location.toString()
                            )
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = stringResource(R.string.enter_pin_code),
                            color = LightMint60,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = JioTypeBold,
                            letterSpacing = (-0.005).sp,
                            lineHeight = 24.sp
                        )
                    }
                }

                if (type == "home") {
                    // The icon is centred vertically against the label column, which grows by one
                    // line when a hint is shown.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .clickable { onDetectLocation() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconComponent(
                            params = IconParams(
                                size = IconSize.Medium,
                                colorType = IconColor.Primary60,
                                drawables = R.drawable.ic_camera_focus.toString()
                            )
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            Text(
                                text = stringResource(R.string.detect_my_location),
                                color = LightMint60,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = JioTypeBold,
                                letterSpacing = (-0.005).sp,
                                lineHeight = 24.sp
                            )
                            // The permission hint takes priority. When both flags are true, only
                            // the device-settings message shows; the location-error message
                            // appears only when the permission flag is false or unset.
                            if(permissionDeniedHint?.value == true){
                                Text(
                                    text = stringResource(R.string.enable_location_from_device_settings),
                                    color = FeedBackError80,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = JioTypeMedium,
                                    letterSpacing = (-0.005).sp,
                                    lineHeight = 16.sp
                                )
                            }else if(isLocationError?.value == true) {
                                Text(
                                    text = stringResource(R.string.unable_to_get_location_details),
                                    color = FeedBackError80,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = JioTypeMedium,
                                    letterSpacing = (-0.005).sp,
                                    lineHeight = 16.sp
                                )
                            }
                        }
                    }

                }
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun BottomSheetContentPreview() {
    AppTheme(
        ThemeColor.MINT,
        ThemeColor.PINK,
        ThemeColor.RED,
        ThemeMode.LIGHT,
    ) {
    }
}

/**
 * The delivery-location bottom sheet that MainActivity shows: [BottomSheetContent] with the saved
 * [addresses], or the sign-in prompt for a guest. Choosing an address, adding one, signing in or
 * entering a pincode closes the sheet and hands on to the caller; detecting the location keeps it
 * open (MainActivity closes it once the location is found, and the sheet shows its errors).
 */
class AddressFragment(
    private val mainActivityViewModel: MainActivityViewModel? = null,
    private val onClosed: () -> Unit = {},
    private val onAddressSelected: (Address) -> Unit = {},
    private val onAddNewClicked: () -> Unit = {},
    private val onDetectLocation: () -> Unit = {},
    private val onSignIn: () -> Unit = {},
    private val isGuestUser: Boolean = false,
    private val addresses: List<Address> = emptyList(),
    private val selectedAddress: String = "",
    private val type: String = PinCodeDialogType.HOME.value,
    private val onEnterPinSelected: () -> Unit = {},
) : BottomSheetDialogFragment() {

    // Builds the sheet's view as a ComposeView from the fragment's context, with no layout XML.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, rather than
        // when the view detaches from the window. This means the LiveData observers in
        // BottomSheetContent stop together with the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // isGuestUser is passed as isSignedIn, so a guest gets the sign-in button and a
            // non-guest gets the address list. Every wrapped action calls dismiss() before the
            // caller's callback, while onDetectLocation is passed through unwrapped.
            BottomSheetContent(
                isSignedIn = isGuestUser,
                onDismiss = {
                    dismiss()
                    onClosed()
                },
                onSignIn = {
                    dismiss()
                    onSignIn()
                },
                list = addresses,
                onAddressSelected = { address ->
                    dismiss()
                    onAddressSelected(address)
                },
                onAddNewClicked = {
                    dismiss()
                    onAddNewClicked()
                },
                onEnterPinSelected = {
                    dismiss()
                    onEnterPinSelected()
                },
                onDetectLocation = onDetectLocation,
                model = mainActivityViewModel,
                selectedAddress = selectedAddress,
                type = type
            )
        }
    }
}
