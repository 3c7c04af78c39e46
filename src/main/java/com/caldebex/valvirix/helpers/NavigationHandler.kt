/*
 * Turns a menu NavigationReference into a NavigationModel whose Bundle carries a title and a
 * storefront web URL, then acts on that model. getFragmentNavigationFromPageType filters the
 * reference, copies its display fields and picks a URL per page type using getSlug and
 * getUrlForType, then passes any page query through addQueryParams. navigate builds the model,
 * overlays caller arguments and then does one of three things: opens the Grimlock login, reloads
 * the web view already on screen, or navigates the NavController to navigationId. The object holds
 * no state, so every call works only from its arguments.
 */
package com.caldebex.valvirix.helpers

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.network.models.NavigationModel
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.ScreenModes
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.activity.getWebViewFragment
import com.sdk.application.Navigator
import com.sdk.application.PageType
import com.sdk.application.content.ActionPage
import com.sdk.application.content.NavigationReference

object NavigationHandler {

    /**
     * Reads "slug" from the page params when the action type is "page" (any case), otherwise from
     * the popup params. A single value is returned as is. Several values are joined with each one
     * followed by "/", so ["men","shirts"] gives "men/shirts/". A missing key or null params give
     * "".
     */
    private fun getSlug(menuItem: NavigationReference): String {
        var slugName: String = ""
        val pathParams = if (menuItem.action?.type.equals("page", true)) {
            menuItem.action?.page?.params
        } else {
            menuItem.action?.popup?.params
        }

        if (pathParams != null && pathParams.containsKey("slug")) {
            val paramValues = pathParams["slug"]
            if (paramValues?.size == 1)
                slugName = paramValues[0]
            else paramValues?.forEach { slug ->
                slugName += "$slug/"
            }
        }
        return slugName
    }

    /**
     * Builds a sections URL by appending the first value of the page's "group" param to the
     * sections base.
     */
    private fun getUrlForSection(
        actionPage: ActionPage?
    ): String {
        var url = "https://www.storefront.example/sections/"
        url += actionPage?.params?.get("group")?.first()
        return url
    }

    /**
     * Prefixes the storefront host to the Navigator link for the type; product uses the literal
     * "/product". Any other type, including home, yields only the bare host, which is what the
     * home branch relies on.
     */
    private fun getUrlForType(
        type : PageType
    ): String {
        var url = "https://www.storefront.example"
        val nav = when (type) {
            PageType.cart -> Navigator.CART.link
            PageType.wishlist -> Navigator.WISHLIST.link
            PageType.products -> Navigator.PRODUCTS.link
            PageType.product -> "/product"
            PageType.categories -> Navigator.CATEGORIES.link
            PageType.collections -> Navigator.COLLECTIONS.link
            PageType.collection -> Navigator.COLLECTION.link
            PageType.addresses -> Navigator.ADDRESSES.link
            PageType.policy -> Navigator.POLICY.link
            PageType.returnPolicy -> Navigator.RETURN_POLICY.link
            PageType.tnc -> Navigator.TNC.link
            PageType.profileBasic -> Navigator.PROFILE_BASIC.link
            PageType.page -> Navigator.PAGE.link
            else -> ""
        }
        url += nav
        return url
    }

    /**
     * Returns null for a null menu, an action type other than "page", an empty page type, or a
     * page type that is not a key in AppFunctions.getNavigationsMapping. Only references that pass
     * these checks get a model.
     */
    fun getFragmentNavigationFromPageType(menu: NavigationReference?) : NavigationModel? {
        if (menu == null) return null
        if (!menu.action?.type.equals("page", true)) return null
        val newMenu = NavigationModel()
        val pageType = menu.action?.page?.type?.value
        if (pageType.isNullOrEmpty()) return null
        val navigationHashMap = AppFunctions.getNavigationsMapping()
        if (navigationHashMap == null || !navigationHashMap.containsKey(pageType))  return null

        newMenu.let{
            it.image = menu.image
            it.title = menu.display
            it.pageType = pageType
            it.tags = menu.tags
            it.acl = menu.acl
            it.sub_navigation = menu.subNavigation
        }

        // "title" is set for every type, while "title_text" and "web_url" are set only by the
        // branches that need them.
        val bundle = Bundle()
        bundle.putString("title", menu.display)


        when (pageType) {
            PageType.login.value -> {
                // Login gets no arguments and no navigationId; navigate checks openGrimlock
                // instead.
                newMenu.openGrimlock = true
            }
            PageType.home.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", getUrlForType(PageType.home))
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            PageType.wishlist.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", "https://www.storefront.example${Navigator.WISHLIST.link}")
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                // -1 means the menu supplies its own image; the bundled icon is used only when
                // image is null or empty.
                newMenu.defaultDrawable = if(menu?.image.isNullOrEmpty()) R.drawable.ic_bottom_collections else -1;
            }

            PageType.collections.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", getUrlForType(PageType.collections))
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = if(menu?.image.isNullOrEmpty()) R.drawable.ic_bottom_categories else -1;
            }
            PageType.collection.value, PageType.page.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                val slug = getSlug(menu)
                // If the type's Navigator link holds a ":slug" placeholder, it is replaced with
                // the getSlug result; for example, slug "summer" fills ":slug" with "summer".
                val url = getUrlForType(menu.action?.page?.type ?: PageType.page);
                bundle.putString("web_url", url.replace(":slug",slug))
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = if(menu?.image.isNullOrEmpty()) R.drawable.ic_bottom_categories else -1;
            }

            PageType.categories.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", getUrlForType(PageType.categories))
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }

            PageType.addresses.value, PageType.policy.value, PageType.returnPolicy.value, PageType.tnc.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                // These four types take their URL from getUrlForType, using the page's own type.
                menu.action?.page?.type?.let {
                    bundle.putString("web_url", getUrlForType(it))
                }
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            "link" -> {
                // For "link", the first slug value is used as the whole URL. The page url is used
                // when that is empty. Neither is prefixed with the storefront host.
                var url = menu.action?.page?.params?.get("slug")?.get(0) ?: "";
                if(url.isEmpty()) url = menu.action?.page?.url ?: ""
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", url)
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            PageType.externalLink.value -> {
                val queryParams = menu.action?.page?.query;
                var url = menu.action?.page?.url ?: ""
                // A "url" query value overrides the page url when present.
                if(!queryParams.isNullOrEmpty() && queryParams.containsKey("url")){
                    url = queryParams.get("url")?.get(0) ?: ""
                }

                queryParams?.let{
                    if (queryParams.containsKey("try_app")){
                        // tryApp becomes true only when the first "try_app" value equals "true" in
                        // any case. A key with no value falls back to "false".
                        newMenu.tryApp = (queryParams?.get("try_app")?.get(0) ?: "false").equals("true", true)
                    }
                }

                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", url)
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            // Profile sets no "web_url", so the query step below skips it and navigate has no URL
            // to load in place.
            PageType.profile.value -> {
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
            }
            PageType.cart.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", "https://www.storefront.example${Navigator.CART.link}")
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = if(menu?.image.isNullOrEmpty()) R.drawable.ic_bottom_collections else -1;
            }
            PageType.products.value -> {
                // The bundle is assigned before it is filled. It is the same object, so the later
                // puts still reach newMenu.arguments.
                newMenu.arguments = bundle
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", "https://www.storefront.example${Navigator.PRODUCTS.link}")
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            PageType.profileBasic.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", "https://www.storefront.example${Navigator.PROFILE_BASIC.link}")
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            PageType.orders.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                bundle.putString("web_url", "https://www.storefront.example${Navigator.ORDERS.link}")
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            PageType.custom.value -> {
                bundle.putString("title_text", menu?.display ?: "")
                var newUrl = "";
                // The first "url" query value is appended to the host, so it is expected to be a
                // path. When it is absent, "web_url" is the bare host.
                menu.action?.page?.query?.get("url")?.firstOrNull()?.let {
                    newUrl = it
                }
                bundle.putString("web_url", "https://www.storefront.example${newUrl}")
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
            else -> {
                bundle.putString("title_text", menu?.display ?: "")
                // Build the path from the matching Navigator, filling in its ":key" params
                var nav = ""
                // The match is made on the page type value; no match leaves item null, which sends
                // control to the fallback below.
                val item = Navigator.values().firstOrNull { it.pageType.value == menu.action?.page?.type?.value }
                if (item != null){
                    nav = item.link;
                }
                item?.params?.let { it ->
                    val setParams = it
                    setParams.forEach { p ->
                        val value = menu.action?.page?.params?.get(p.key)
                        var newParamValue = "";
                        value?.firstOrNull()?.let { it1 ->
                            newParamValue = it1
                        }
                        // Each ":key" placeholder is replaced, ignoring case, with the first value
                        // of the same page param, or with "" when that param is missing. For
                        // example, a link like "/product/:slug" with slug ["shoe-1"] becomes
                        // "/product/shoe-1".
                        nav = nav.replace(":" + p.key , newParamValue, ignoreCase = true)
                    }
                } ?: run {
                   // Reached when no Navigator matched or the matched one has null params; the
                   // page url becomes the path.
                   nav = menu.action?.page?.url ?: ""
                };
                bundle.putString("web_url", "https://www.storefront.example${nav}")
                newMenu.arguments = bundle
                newMenu.navigationId = R.id.webViewFragment
                newMenu.defaultDrawable = -1
            }
        }
        // After the branch, any page query is appended to a non-empty "web_url". Login and profile
        // have no URL, so they are left as they are.
        val webViewUrl = bundle.getString("web_url", "");
        val queryMap = menu.action?.page?.query;
        webViewUrl?.let{
            if (!webViewUrl.isNullOrEmpty() && !queryMap.isNullOrEmpty()){
                bundle.putString("web_url" , addQueryParams(webViewUrl, queryMap))
            }
        }
        return newMenu
    }

    /**
     * Returns the built model, or null when the reference is not routable, in which case nothing
     * else happens.
     */
    fun navigate(
        context : Context,
        menu: NavigationReference?,
        navController: NavController? = null,
        argsMap: HashMap<String, String>? = null
    ): NavigationModel? {
        var model = getFragmentNavigationFromPageType(menu)
        // Caller entries overwrite bundle keys of the same name; passing "web_url" replaces the
        // computed URL. Models with null arguments, such as login, ignore them. Each pair is also
        // printed to standard output.
        argsMap?.forEach{ key, value ->
            model?.arguments?.putString(key, value);
            println("${key} = ${value}");
        }

        model?.let { it ->
            if (it.openGrimlock == true){
                // Login opens the Grimlock login screen. Inside MainActivity it then calls
                // setToCurrentSelectedPageTab(true).
                GrimlockSDK.askLoginSignUp(context, ScreenModes.LOGIN, null)
                if (context is MainActivity){
                    context.setToCurrentSelectedPageTab(true);
                }
            }
            else if (context is MainActivity){

                val currentDestination = context.navController?.currentDestination;
                // When the activity already shows webViewFragment, the existing web view loads the
                // new URL in place rather than a new destination being pushed.
                if (currentDestination?.id == R.id.webViewFragment){
                    context.getWebViewFragment()?.let{ webLoader ->
                        val url = model?.arguments?.getString("web_url");
                        url?.let{
                            if(it.isNotEmpty()){
                                // The literal "undefined" returns the model early without loading.
                                // An empty URL or a missing web view fragment also loads nothing.
                                if (url == "undefined"){
                                    return model
                                }
                                // startProgress runs before loadUrl.
                                context.startProgress()
                               webLoader.webViewInstance?.loadUrl(url)
                            }
                        };
                    };
                } else if (it.navigationId != null) {
                    // This uses the navController parameter, not the activity's own controller, so
                    // a null argument means no navigation happens.
                    navController?.navigate(it.navigationId!!, it.arguments)
                }
            }
            else if (it.navigationId != null) {
                // Contexts other than MainActivity always navigate by navigationId, with no
                // in-place reload.
                navController?.navigate(it.navigationId!!, it.arguments)
            }
        }
        return model
    }
}
