/*
 * Builds one SdlToken on first request that describes a component's six-node tree and its styling:
 * base properties per node, overrides per axis value, overrides per pair of axis values, and an
 * api section with allowed axis values and data bindings. ComponentStyles2 holds a Lazy that runs
 * DefaultStylesFactory.invoke and hands the cached result to every getStyles caller. The factory
 * assembles the tree from the leaves up, then the base, variant and combination maps, and passes
 * them all to the SdlToken constructor. Node names are the shared keys of every map, and
 * combination stays index-aligned with combinationConfig.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Holds no state of its own beyond the Lazy below, so the SdlToken it serves lives for as long as
 * the object is loaded. Nothing here rebuilds or replaces it.
 */
object ComponentStyles2 {
	/**
	 * Kotlin's lazy(initializer) uses the synchronized mode, so concurrent first callers wait for
	 * one run of DefaultStylesFactory.invoke and all receive that same instance. If invoke throws,
	 * no value is stored and the next access to value runs the factory again. The property is
	 * public, so callers can also check isInitialized without forcing the build.
	 */
	val stylesLazy = lazy(DefaultStylesFactory)
	/**
	 * Returns the same SdlToken on every call after the first. Its collections are kotlinx
	 * persistent types, whose interfaces have no in-place mutators, so a caller that wants
	 * different styles must build a new token rather than edit this one.
	 */
	fun getStyles(): SdlToken = stylesLazy.value

	/**
	 * This object implements () -> SdlToken, so it can be handed to lazy directly. Each invoke
	 * builds a new SdlToken, so calling it directly instead of through getStyles skips the
	 * cache.
	 */
	object DefaultStylesFactory : () -> SdlToken {
		/**
		 * Takes no input and reads no outside state, so every call yields structurally equal data
		 * in fresh objects. The steps run leaves first: the child lists must exist before the
		 * UiHierarchy that takes them as an argument. Then come the base map, the variant map and
		 * the combination list, and finally the SdlToken that binds them to the axis pairs and the
		 * api description.
		 */
		override fun invoke(): SdlToken {
			
			// Deepest level of the tree: a list holding only the status-icon leaf, built with the
			// one-argument UiHierarchy form that passes no children. It must be declared before
			// the status-container node that takes it as its child list.
			val c__label__statuscontainer = persistentListOf(
							UiHierarchy(
								"status-icon",
							),
							)
			// Wraps the status-icon list in a status-container node, giving the list of children
			// for inner-container. Each level is a persistent list even when it holds a single
			// node, as here.
			val c__label__inner = persistentListOf(
							UiHierarchy(
								"status-container",
								c__label__statuscontainer,
							),
							)
			// Children of container: the inner-container branch followed by the label-jds_text
			// leaf, as two siblings in that order. Only this level has more than one child, so the
			// text node sits beside the status branch and not inside it.
			val c__label__container = persistentListOf(
							UiHierarchy(
								"inner-container",
								c__label__inner,
							),
						UiHierarchy("label-jds_text"),
							)
			// The single-element list that becomes outer-container's children, holding the
			// container node and, through it, everything built above.
			val c = persistentListOf(
							UiHierarchy(
								"container",
								c__label__container,
							),
							)
			// Root of the tree passed as hierarchy. Traced from the root it is outer-container,
			// container, then inner-container, status-container and status-icon on one branch and
			// label-jds_text on the other, six names in all. Every key in base, variant and
			// combination is one of these six names, so a rename here needs the same rename in
			// each map.
			val c_outer_container = UiHierarchy("outer-container",c)
			// Default properties for all six nodes. The numeric sizes step down from outer to
			// inner: 26 for outer-container, 24 for container and inner-container, 20 for
			// status-container. label-jds_text starts with hidden true and status-container with
			// hidden false and show true, so kinds that show a label flip these flags. Values are
			// Doubles, Booleans or Strings. Strings in braces are stored verbatim, and this
			// builder resolves none of them. The success look sits here: the status-icon value
			// "ic_message_send" and the label colour "feedback_success_50".
			val base = persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 26.0,
							"height" to 26.0,
							"justify-content" to "{b_1}",
							"align-items" to "{b_2}",
							"background-color" to "{global.transparent}",
							"border-radius" to "{b_8}",
							),
							"container" to persistentMapOf(
							"width" to 24.0,
							"height" to 24.0,
							"flex-direction" to "{b_0}",
							"justify-content" to "{b_1}",
							"align-items" to "{b_2}",
							"gap" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 24.0,
							"height" to 24.0,
							"justify-content" to "{b_1}",
							"align-items" to "{b_2}",
							),
							"status-container" to persistentMapOf(
							"width" to 20.0,
							"height" to 20.0,
							"hidden" to false,
							"show" to true,
							"flex-direction" to "{b_4}",
							"justify-content" to "{b_5}",
							"align-items" to "{b_6}",
							"border-radius" to "{b_8}",
							"background-color" to "{b_9}",
							),
							"status-icon" to persistentMapOf(
							"value" to "ic_message_send",
							"color" to "{b_10}",
							"size" to "{s}",
							),
							"label-jds_text" to persistentMapOf(
							"hidden" to true,
							"color" to "feedback_success_50",
							"appearance" to "body_xs_bold",
							)
							)
							// Nested as axis, then axis value, then node, then properties. Not
							// every value listed in api has an entry: kind "icon", size
							// "xtra-large" and status "success" have none, and border has only the
							// String key "true", while api lists Boolean false and true. The base
							// sizes 26, 24 and 20 fall between size "large" at 22, 20 and 17 and
							// "xtra-xtra-large" at 30, 28 and 23. For example, kind "dot" only
							// hides status-icon, while kind "label" hides inner-container and
							// status-container and sets label-jds_text hidden to false.
							val variant = persistentMapOf(
							"kind" to persistentMapOf(
							"dot" to persistentMapOf(
							"status-icon" to persistentMapOf(
							"hidden" to true,
							),
							),
							"label" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"background-color" to "{global.transparent}",
							"width" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							"inner-container" to persistentMapOf(
							"hidden" to true,
							),
							"status-container" to persistentMapOf(
							"hidden" to true,
							),
							"label-jds_text" to persistentMapOf(
							"hidden" to false,
							),
							),
							"dot-label" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to 0.0,
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{custom_4}",
							"padding-bottom" to "{custom_4}",
							"gap" to 4.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"hidden" to true,
							),
							"label-jds_text" to persistentMapOf(
							"hidden" to false,
							),
							),
							"icon-label" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to 0.0,
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{custom_4}",
							"padding-bottom" to "{custom_4}",
							"gap" to 4.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{xs}",
							),
							"label-jds_text" to persistentMapOf(
							"hidden" to false,
							),
							),
							"label-container" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to 6.0,
							"width" to "",
							"height" to 30.0,
							"padding-left" to 3.0,
							"padding-right" to 3.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{small}",
							"width" to "",
							"padding-left" to "{xs}",
							"padding-right" to "{xs}",
							"padding-top" to "{custom_4}",
							"padding-bottom" to "{custom_4}",
							),
							"inner-container" to persistentMapOf(
							"hidden" to true,
							),
							"status-container" to persistentMapOf(
							"hidden" to true,
							),
							"label-jds_text" to persistentMapOf(
							"hidden" to false,
							),
							),
							"dot-label-container" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to "{small}",
							"width" to "",
							"height" to 24.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{small}",
							"width" to "",
							"padding-left" to "{xxs}",
							"padding-right" to "{xs}",
							"padding-top" to "{custom_4}",
							"padding-bottom" to "{custom_4}",
							"gap" to 4.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"hidden" to true,
							),
							"label-jds_text" to persistentMapOf(
							"hidden" to false,
							),
							),
							"icon-label-container" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to "{small}",
							"width" to "",
							"height" to 24.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{small}",
							"width" to "",
							"padding-left" to "{xxs}",
							"padding-right" to "{xs}",
							"padding-top" to "{custom_4}",
							"padding-bottom" to "{custom_4}",
							"gap" to 4.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{xs}",
							),
							"label-jds_text" to persistentMapOf(
							"hidden" to false,
							),
							),
							),
							"size" to persistentMapOf(
							"xtra-small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 10.0,
							"height" to 10.0,
							),
							"container" to persistentMapOf(
							"width" to 8.0,
							"height" to 8.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 8.0,
							"height" to 8.0,
							),
							"status-container" to persistentMapOf(
							"width" to 7.0,
							"height" to 7.0,
							),
							"status-icon" to persistentMapOf(
							"size" to "{xxs}",
							),
							"label-jds_text" to persistentMapOf(
							"appearance" to "body_xxs_bold",
							),
							),
							"small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 14.0,
							"height" to 14.0,
							),
							"container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"width" to 10.0,
							"height" to 10.0,
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_15}",
							),
							"label-jds_text" to persistentMapOf(
							"appearance" to "body_xxs_bold",
							),
							),
							"medium" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 18.0,
							"height" to 18.0,
							),
							"container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"status-container" to persistentMapOf(
							"width" to 13.0,
							"height" to 13.0,
							),
							"status-icon" to persistentMapOf(
							"size" to "{xs}",
							),
							"label-jds_text" to persistentMapOf(
							"appearance" to "body_xxs_bold",
							),
							),
							"large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 22.0,
							"height" to 22.0,
							),
							"container" to persistentMapOf(
							"width" to 20.0,
							"height" to 20.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 20.0,
							"height" to 20.0,
							),
							"status-container" to persistentMapOf(
							"width" to 17.0,
							"height" to 17.0,
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_19}",
							),
							"label-jds_text" to persistentMapOf(
							"appearance" to "body_xxs_bold",
							),
							),
							"xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 30.0,
							"height" to 30.0,
							),
							"container" to persistentMapOf(
							"width" to 28.0,
							"height" to 28.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 28.0,
							"height" to 28.0,
							),
							"status-container" to persistentMapOf(
							"width" to 23.0,
							"height" to 23.0,
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_24}",
							),
							),
							"xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 34.0,
							"height" to 34.0,
							),
							"container" to persistentMapOf(
							"width" to 32.0,
							"height" to 32.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 32.0,
							"height" to 32.0,
							),
							"status-container" to persistentMapOf(
							"width" to 27.0,
							"height" to 27.0,
							),
							"status-icon" to persistentMapOf(
							"size" to "{base}",
							),
							"label-jds_text" to persistentMapOf(
							"appearance" to "body_s_bold",
							),
							),
							"xtra-xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to 42.0,
							"height" to 42.0,
							),
							"container" to persistentMapOf(
							"width" to 40.0,
							"height" to 40.0,
							),
							"inner-container" to persistentMapOf(
							"width" to 40.0,
							"height" to 40.0,
							),
							"status-container" to persistentMapOf(
							"width" to 33.0,
							"height" to 33.0,
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_18}",
							),
							"label-jds_text" to persistentMapOf(
							"appearance" to "body_l_bold",
							),
							),
							),
							"status" to persistentMapOf(
							"error" to persistentMapOf(
							"status-container" to persistentMapOf(
							"background-color" to "{b_30}",
							),
							"status-icon" to persistentMapOf(
							"value" to "ic_close",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "feedback_error_50",
							),
							),
							"warning" to persistentMapOf(
							"status-container" to persistentMapOf(
							"background-color" to "{b_31}",
							),
							"status-icon" to persistentMapOf(
							"value" to "ic_exclamation",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "feedback_warning_50",
							),
							),
							"disabled" to persistentMapOf(
							"container" to persistentMapOf(
							"disabled" to true,
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_32}",
							),
							"status-icon" to persistentMapOf(
							"value" to "ic_close",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "primary_grey_60",
							),
							),
							),
							"border" to persistentMapOf(
							"true" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"background-color" to "{primaryBackground}",
							),
							),
							),
							)
							// One override map per axis pair in the axes set, in the same order
							val combination = persistentListOf(
							persistentMapOf(
							"label" to persistentMapOf(
							"xtra-small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 18.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							),
							"small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 18.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							),
							"medium" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							),
							"large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to 2.0,
							"padding-bottom" to 2.0,
							),
							),
							"xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							),
							"xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							),
							"xtra-xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							),
							),
							"dot" to persistentMapOf(
							"xtra-xtra-large" to persistentMapOf(
							"status-container" to persistentMapOf(
							"width" to 24.0,
							"height" to 24.0,
							),
							),
							),
							"dot-label" to persistentMapOf(
							"xtra-small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"medium" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							"inner-container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							),
							"xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							),
							"xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 20.0,
							"height" to 20.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_22}",
							),
							),
							"xtra-xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"gap" to "{custom_18}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 28.0,
							"height" to 28.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_30}",
							),
							),
							),
							"icon-label" to persistentMapOf(
							"xtra-small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_15}",
							),
							),
							"small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_15}",
							),
							),
							"medium" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_15}",
							),
							),
							"large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							"inner-container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{xs}",
							),
							),
							"xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 16.0,
							"height" to 16.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{xs}",
							),
							),
							"xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 20.0,
							"height" to 20.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_22}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"xtra-xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to "",
							),
							"container" to persistentMapOf(
							"width" to "",
							"gap" to "{custom_18}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 28.0,
							"height" to 28.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_30}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_24}",
							),
							),
							),
							"label-container" to persistentMapOf(
							"xtra-small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 20.0,
							"padding-left" to 2.0,
							"padding-right" to 2.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							),
							"small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 20.0,
							"padding-left" to 2.0,
							"padding-right" to 2.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							),
							"medium" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 20.0,
							"padding-left" to 2.0,
							"padding-right" to 2.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							),
							"large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 26.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							),
							"xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 34.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							),
							"xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to 10.0,
							"width" to "",
							"height" to 38.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							),
							"xtra-xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to 12.0,
							"width" to "",
							"height" to 48.0,
							"padding-left" to 4.0,
							"padding-right" to 4.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"padding-left" to "{s}",
							"padding-right" to "{s}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							),
							),
							"dot-label-container" to persistentMapOf(
							"xtra-small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"medium" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 20.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							),
							"xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 28.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-left" to "{xs}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							),
							"xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"height" to 32.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"padding-left" to "{xs}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 20.0,
							"height" to 20.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_22}",
							),
							),
							"xtra-xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"height" to 40.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"padding-left" to "{xs}",
							"padding-right" to "{s}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 28.0,
							"height" to 28.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_30}",
							),
							),
							),
							"icon-label-container" to persistentMapOf(
							"xtra-small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_15}",
							),
							),
							"small" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_15}",
							),
							),
							"medium" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 16.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-left" to "{xxs}",
							"padding-right" to "{xxs}",
							"padding-top" to "{custom_5}",
							"padding-bottom" to "{custom_5}",
							),
							"inner-container" to persistentMapOf(
							"width" to 12.0,
							"height" to 12.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_19}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_15}",
							),
							),
							"large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 20.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{xs}",
							),
							),
							"xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"width" to "",
							"height" to 28.0,
							),
							"container" to persistentMapOf(
							"width" to "",
							"padding-left" to "{xs}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_24}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{xs}",
							),
							),
							"xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"height" to 32.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"padding-left" to "{xs}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 20.0,
							"height" to 20.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_22}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_19}",
							),
							),
							"xtra-xtra-xtra-xtra-large" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"height" to 40.0,
							),
							"container" to persistentMapOf(
							"border-radius" to "{medium}",
							"width" to "",
							"padding-left" to "{xs}",
							"padding-right" to "{s}",
							"padding-top" to "{xxs}",
							"padding-bottom" to "{xxs}",
							),
							"inner-container" to persistentMapOf(
							"width" to 28.0,
							"height" to 28.0,
							),
							"status-container" to persistentMapOf(
							"size" to "{custom_30}",
							),
							"status-icon" to persistentMapOf(
							"size" to "{custom_24}",
							),
							),
							),
							),
							persistentMapOf(
							"label-container" to persistentMapOf(
							"success" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_61}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"error" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_62}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"warning" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_63}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"disabled" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_64}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							),
							"dot-label-container" to persistentMapOf(
							"success" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_65}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_66}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"error" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_67}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_68}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"warning" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_69}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_70}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"disabled" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_71}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_72}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							),
							"icon-label-container" to persistentMapOf(
							"success" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_73}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_74}",
							),
							"status-icon" to persistentMapOf(
							"color" to "{b_75}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"error" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_76}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_77}",
							),
							"status-icon" to persistentMapOf(
							"color" to "{b_78}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"warning" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_79}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_80}",
							),
							"status-icon" to persistentMapOf(
							"color" to "{b_81}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							"disabled" to persistentMapOf(
							"container" to persistentMapOf(
							"background-color" to "{b_82}",
							),
							"status-container" to persistentMapOf(
							"background-color" to "{b_83}",
							),
							"status-icon" to persistentMapOf(
							"color" to "{b_84}",
							),
							"label-jds_text" to persistentMapOf(
							"color" to "white",
							),
							),
							),
							),
							persistentMapOf(
							"true" to persistentMapOf(
							"label" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"background-color" to "{global.transparent}",
							),
							),
							"dot-label" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"background-color" to "{global.transparent}",
							),
							),
							"icon-label" to persistentMapOf(
							"outer-container" to persistentMapOf(
							"background-color" to "{global.transparent}",
							),
							),
							),
							),
							)
							// combinationConfig index i names the axes for combination[i], and
							// each pair's order fixes the nesting. For ["border","kind"], the
							// third map is keyed "true" first, then "label", so reordering either
							// list alone breaks the pairing. For kind "label" with size "small",
							// outer-container height appears as 26 in base, 14 in variant size
							// "small" and 18 in combination[0], and this builder sets no
							// precedence among them. In api, label-jds_text text and the
							// container's aria-label both name the prop "label". Kind, size and
							// status each list their allowed values under config.
							return SdlToken(
							hierarchy = c_outer_container,
							base = base,
							variant = variant,
							combination = combination,
							combinationConfig = persistentListOf(
									persistentListOf("kind", "size"),
					persistentListOf("kind", "status"),
					persistentListOf("border", "kind"),
							),
							api = persistentMapOf(
							"config" to persistentMapOf(
							"kind" to persistentMapOf(
							"values" to persistentListOf("icon", "dot", "label", "dot-label", "icon-label", "label-container", "dot-label-container", "icon-label-container"),
							),
							"size" to persistentMapOf(
							"values" to persistentListOf("xtra-large", "small", "xtra-small", "medium", "large", "xtra-xtra-large", "xtra-xtra-xtra-large", "xtra-xtra-xtra-xtra-large"),
							),
							"status" to persistentMapOf(
							"values" to persistentListOf("success", "error", "warning", "disabled"),
							),
							"border" to persistentMapOf(
							"values" to persistentListOf(false, true),
							),
							),
							"data" to persistentMapOf(
							"label-jds_text" to persistentMapOf(
							"text" to persistentMapOf(
							"type" to "string",
							"name" to "label",
							),
							),
							),
							"a11y" to persistentMapOf(
							"container" to persistentMapOf(
							"properties" to persistentMapOf(
							"aria-label" to persistentMapOf(
							"name" to "ariaLabel",
							"prop" to "label",
							),
							),
							),
							),
							),
						)
					}
				}
			}
