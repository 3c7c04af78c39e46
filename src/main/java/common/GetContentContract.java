package common;

import androidx.activity.result.contract.ActivityResultContracts;

/** Picks content of a MIME type such as "image/*"; gives its Uri, or null when nothing was picked. */
public class GetContentContract extends ActivityResultContracts.GetContent {
}
