package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.components.ButtonStyles3;
import app.schema.SdlToken;
import app.schema.StyleProperty;
import app.tokens2.TokenLookupKt;
import app.util.ComponentLookupKt;

import component.providers.ComponentProviderSetRegistry;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableMap;

import org.junit.Test;

import java.util.Map;

import kotlin.Pair;

public class StyleAndTokenLookupTest {

    @Test
    public void componentStyleIsFoundByNameAndAnUnknownNameGetsAnEmptyToken() {
        ComponentProviderSetRegistry.INSTANCE.registerProvider(new RendererLookup());

        SdlToken button = ComponentLookupKt.findComponentConfig("Button");
        assertSame(ButtonStyles3.INSTANCE.getStyle(), button);
        assertEquals("container", button.getHierarchy().getId());
        Map<?, ?> kind = (Map<?, ?>) ((Map<?, ?>) button.getApi().get("config")).get("kind");
        assertTrue(((java.util.List<?>) kind.get("values")).contains("primary"));

        SdlToken unknown = ComponentLookupKt.findComponentConfig("Breadcrumbs");
        assertEquals("", unknown.getHierarchy().getId());
        assertTrue(unknown.getBase().isEmpty());
        assertTrue(unknown.getApi().isEmpty());

        // Every style table the renderers name builds and has a root node.
        for (Map.Entry<String, SdlToken> entry : ComponentRenderers.INSTANCE.getRenderers().entrySet()) {
            assertNotNull(entry.getKey(), entry.getValue().getHierarchy().getId());
        }
    }

    @Test
    public void resolvedTokenIsCachedUnderItsNameTypeAndSwitchableTokens() {
        ImmutableMap<String, String> light = ExtensionsKt.persistentMapOf(
                new Pair<>("primary", "indigo"), new Pair<>("mode", "light"));
        ImmutableMap<String, String> dark = ExtensionsKt.persistentMapOf(
                new Pair<>("primary", "indigo"), new Pair<>("mode", "dark"));

        TokenLookupKt.putCachedToken("primary_50", "#3535F3", StyleProperty.Color, light);
        assertEquals("#3535F3", TokenLookupKt.getCachedToken("primary_50", StyleProperty.Color, light));
        assertNull(TokenLookupKt.getCachedToken("primary_50", StyleProperty.Color, dark));
        assertNull(TokenLookupKt.getCachedToken("primary_50", StyleProperty.Opacity, light));
        assertNull(TokenLookupKt.getCachedToken("no_such_token", StyleProperty.Color, light));
    }
}
