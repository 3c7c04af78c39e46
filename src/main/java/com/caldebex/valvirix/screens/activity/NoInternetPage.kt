/*
 * Draws a full-screen white offline page: an icon, a bold title and a centred description placed
 * below a fixed top gap, plus a full-width retry button pushed to the bottom by a weighted spacer.
 * The button only calls onRetry. showBackground adds system-bar inset padding and does not change
 * the background, which is white either way.
 */
package com.caldebex.valvirix.screens.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldebex.valvirix.R
import com.caldebex.valvirix.screens.button

/**
 * onRetry defaults to a no-op, so the button does nothing unless a callback is passed.
 */
@Composable
fun NoInternetPage(
    onRetry: () -> Unit = {},
    showBackground: Boolean = false
) {
    // The white background is applied before the optional inset padding, so the padded bar areas
    // stay white too.
    var modifier = Modifier
        .fillMaxSize()
        .background(Color.White)

    // Keep the content clear of the system bars when requested
    if (showBackground) {
        modifier = modifier.windowInsetsPadding(WindowInsets.systemBars)
    }
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A fixed 170 dp gap, not vertical centring, sets where the icon sits. When the
            // content is taller than the screen, the weighted spacer below gets no height.
            Spacer(modifier =  Modifier.height(170.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_no_internet_icon),
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier
                    .size(100.dp),
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.no_internet_title),
                color = colorResource(id = R.color.colorGrey100),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.no_internet_description),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // Takes all remaining height, which pins the button to the bottom, 24 dp above the
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onRetry,
                colors = ButtonDefaults.buttonColors(
                    containerColor = button
                )
            ) {
                Text(text = stringResource(id = R.string.no_internet_retry), color = Color.White)
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Uses the default showBackground, so the preview has no inset padding.
 */
@Preview
@Composable
fun NoInternetPagePreview() {
    NoInternetPage(onRetry = {})
}
