package config;

/**
 * The program's feature switches, from its settings (app_config.properties through AppConfig): a
 * switch is on where its setting says true.
 */
public final class FeatureConfig {

    private static final FeatureConfig INSTANCE = new FeatureConfig();

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    /** Cart_disabled=true: a build without ordering, whose screens hide the cart. */
    public boolean isCartDisabled() {
        return Boolean.parseBoolean(AppConfig.getInstance().getString("Cart_disabled"));
    }
}
