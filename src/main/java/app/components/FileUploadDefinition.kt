/*
 * Builds, once and on first access, the declarative description of a file upload control: a label
 * row holding text and an info icon, then an upload button, then helper text. The node tree, the
 * per-node style maps, the input and event bindings and the accessibility names are each built as
 * immutable maps keyed by node id. They are then packed into one SdlToken. Every key in the style
 * and api maps names an id from the tree, so renaming a node means renaming it in each map.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Definition of the file upload component.
 */
object FileUploadDefinition {

    /**
     * The lazy delegate uses Kotlin's default synchronized mode, so concurrent first readers still
     * receive one shared instance.
     */
    val definition: SdlToken by lazy {
        val uiHierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(
                    id = "label-container",
                    children = persistentListOf(
                        UiHierarchy(id = "label-jds_text"),
                        UiHierarchy(id = "info-jds_icon"),
                    ),
                ),
                UiHierarchy(id = "upload-jds_button"),
                UiHierarchy(id = "helper-jds_text"),
            ),
        )

        // Brace-wrapped strings such as {f_0} are stored verbatim as references and are not
        // resolved here, while plain strings like primary_grey_80 and the boolean fullWidth are
        // literal values.
        val base = persistentMapOf<String, Any>(
            "container" to persistentMapOf(
                "flex-direction" to "{f_0}",
                "justify-content" to "{f_1}",
                "align-items" to "{f_2}",
                "gap" to "{f_3}",
                "width" to "{f_4}",
                "opacity" to "{f_5}",
            ),
            "label-container" to persistentMapOf(
                "flex-direction" to "{f_6}",
                "justify-content" to "{f_7}",
                "align-items" to "{f_8}",
                "gap" to "{f_9}",
            ),
            "label-jds_text" to persistentMapOf(
                "textType" to "label",
                "appearance" to "body_xs",
                "color" to "primary_grey_80",
            ),
            "info-jds_icon" to persistentMapOf(
                "ic" to "ic_info",
                "color" to "primary_grey_80",
                "size" to "small",
            ),
            "upload-jds_button" to persistentMapOf(
                "iconLeft" to "ic_upload",
                "kind" to "secondary",
                "size" to "medium",
                "fullWidth" to true,
            ),
            "helper-jds_text" to persistentMapOf(
                "color" to "primary_grey_80",
                "appearance" to "body_xs",
            ),
        )

        // Each entry binds a node property to a named string input; for example, the button's
        // label property reads the input called uploadButtonLabel, and the two text nodes read
        // label and helperText.
        val data = persistentMapOf<String, Any>(
            "label-jds_text" to persistentMapOf(
                "text" to persistentMapOf("type" to "string", "name" to "label"),
            ),
            "helper-jds_text" to persistentMapOf(
                "text" to persistentMapOf("type" to "string", "name" to "helperText"),
            ),
            "upload-jds_button" to persistentMapOf(
                "label" to persistentMapOf("type" to "string", "name" to "uploadButtonLabel"),
            ),
        )

        // Events map a node's native event to a public event name, so a tap on the info icon
        // surfaces as onInfoClick while the button keeps the name onClick.
        val events = persistentMapOf<String, Any>(
            "info-jds_icon" to persistentMapOf(
                "onClick" to "onInfoClick",
            ),
            "upload-jds_button" to persistentMapOf(
                "onClick" to "onClick",
            ),
        )

        val a11y = persistentMapOf<String, Any>(
            "upload-jds_button" to persistentMapOf(
                "properties" to persistentMapOf(
                    "ariaLabel" to "uploadButtonAriaLabel",
                ),
            ),
        )

        val api = persistentMapOf(
            "data" to data,
            "events" to events,
            "a11y" to a11y,
        )

        // With an empty variant and an empty combinationConfig, the single empty map in
        // combination adds no overrides, so base is the only style source defined for this
        // component.
        SdlToken(
            hierarchy = uiHierarchy,
            base = base,
            variant = persistentMapOf(),
            combination = persistentListOf(
                persistentMapOf(),
            ),
            combinationConfig = persistentListOf(),
            api = api,
        )
    }
}
