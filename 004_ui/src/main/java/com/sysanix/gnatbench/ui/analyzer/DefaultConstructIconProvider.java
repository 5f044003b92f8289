/*
 * Maps an Ada construct's category and visibility to one of nine images held in the plugin's
 * shared image registry under the ICON_ keys. The constructor registers all nine images together
 * the first time any instance is created. getImage(AdaSimpleConstruct) reads the category and
 * visibility and hands them to getImage(int, int). That method switches on the category and, for
 * most groups, picks the public image when visibility is 2 and the private one for any other
 * value. Categories outside the switch give null.
 */
package com.sysanix.gnatbench.ui.analyzer;

import com.sysanix.gnatbench.core.analyzer.AdaSimpleConstruct;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructIconProvider;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import org.eclipse.swt.graphics.Image;

/**
 * <p>
 * This class provides the default icon set for Ada constructs in a tree, like
 * the Ada outline view. This is a shareable resource since it is stateless.
 */
public class DefaultConstructIconProvider implements IAdaConstructIconProvider {

    /**
     * Registry keys for the images. Each key must be the same in the constructor, where the image
     * is added, and in getImage, where it is looked up.
     */
    private static final String ICON_PUBLIC_PACKAGE = "icon_public_package"; //$NON-NLS-1$
    private static final String ICON_PRIVATE_PACKAGE = "icon_private_package"; //$NON-NLS-1$
    private static final String ICON_FIELD_PUBLIC = "icon_field_public"; //$NON-NLS-1$
    private static final String ICON_FIELD_PRIVATE = "icon_field_private"; //$NON-NLS-1$
    private static final String ICON_METHOD_PUBLIC = "icon_method_public"; //$NON-NLS-1$
    private static final String ICON_METHOD_PRIVATE = "icon_method_private"; //$NON-NLS-1$
    private static final String ICON_TYPE_PUBLIC = "icon_type_public"; //$NON-NLS-1$
    private static final String ICON_TYPE_PRIVATE = "icon_type_private"; //$NON-NLS-1$
    private static final String ICON_WITH = "icon_with"; //$NON-NLS-1$

    /**
     * Constructor
     */
    public DefaultConstructIconProvider() {

        // registers the images in GNATbenchUIPlugin
        // if it has not been done yet
        if (GNATbenchUIPlugin.getDefault().getImage(ICON_PUBLIC_PACKAGE)
                == null) {
            // Only the ICON_PUBLIC_PACKAGE key is tested, and all nine images are added inside
            // this one block, so its presence stands for all of them. A new key added outside this
            // block would never be registered.
            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_PUBLIC_PACKAGE,
                    "/img/", //$NON-NLS-1$
                    "packd_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_PRIVATE_PACKAGE,
                    "/img/", //$NON-NLS-1$
                    "package_private_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_FIELD_PRIVATE,
                    "/img/", //$NON-NLS-1$
                    "field_private_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_FIELD_PUBLIC,
                    "/img/", //$NON-NLS-1$
                    "field_public_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_METHOD_PUBLIC,
                    "/img/", //$NON-NLS-1$
                    "methpub_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_METHOD_PRIVATE,
                    "/img/", //$NON-NLS-1$
                    "methpri_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_TYPE_PUBLIC,
                    "/img/", //$NON-NLS-1$
                    "type_public_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_TYPE_PRIVATE,
                    "/img/", //$NON-NLS-1$
                    "type_private_obj.gif"); //$NON-NLS-1$

            GNATbenchUIPlugin.getDefault().addImage(
                    ICON_WITH,
                    "/img/", //$NON-NLS-1$
                    "imp_obj.gif"); //$NON-NLS-1$
        }

    }

    //-----------------------------------
    // Implementation of IAdaConstructIconProvider
    //-----------------------------------

    /*
     * (non-Javadoc)
     * @see com.sysanix.gnatbench.core.analyzer.IAdaConstructIconProvider#getImage(com.sysanix.gnatbench.core.analyzer.AdaSimpleConstruct)
     */
    public Image getImage(AdaSimpleConstruct element) {
        // Passes the element's own category and visibility, so a null element fails here before
        // any lookup.
        return getImage(element.getCategory(), element.getVisibility());
    }

    /*
     * (non-Javadoc)
     * @see com.sysanix.gnatbench.core.analyzer.IAdaConstructIconProvider#getImage(int, int)
     */
    public Image getImage(int category, int visibility) {
        // Stays null when the category matches no case. Category 2 or 7, for example, returns
        // null.
        Image image = null;

        // return the image depending on the construct category
        // and its visibility (2 is public)
        switch (category) {

        // With visibility 2 this gives the public package image. Any other value, including 0,
        // gives the private one.
        case 1:
            if (visibility == 2) {
                image = GNATbenchUIPlugin.getDefault().getImage(
                        ICON_PUBLIC_PACKAGE);
            } else {
                image = GNATbenchUIPlugin.getDefault().getImage(
                        ICON_PRIVATE_PACKAGE);
            }

            break;

        // Categories 4, 5, 6 and 10 share the method images.
        case 4:
        case 5:
        case 6:
        case 10:
            if (visibility == 2) {
                image = GNATbenchUIPlugin.getDefault().getImage(
                        ICON_METHOD_PUBLIC);
            } else {
                image = GNATbenchUIPlugin.getDefault().getImage(
                        ICON_METHOD_PRIVATE);
            }

            break;

        // Categories 16, 17 and 19 share the field images.
        case 16:
        case 17:
        case 19:
            if (visibility == 2) {
                image = GNATbenchUIPlugin.getDefault().getImage(
                    ICON_FIELD_PUBLIC);
            } else {
                image = GNATbenchUIPlugin.getDefault().getImage(
                    ICON_FIELD_PRIVATE);
            }

            break;

        // Category 18 always gets the public field image and ignores visibility, so category 18
        // with visibility 1 still shows it.
        case 18:
            image = GNATbenchUIPlugin.getDefault().getImage(
                    ICON_FIELD_PUBLIC);
    	    break;

        // Categories 3, 9 and 11 to 15 share the type images. For example, category 9 with
        // visibility 1 gives ICON_TYPE_PRIVATE.
        case 3:
        case 9:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
            if (visibility == 2) {
                image = GNATbenchUIPlugin.getDefault().getImage(
                    ICON_TYPE_PUBLIC);
            } else {
                image = GNATbenchUIPlugin.getDefault().getImage(
                    ICON_TYPE_PRIVATE);
            }

            break;

        // Categories 22 and 23 both get the with image, whatever their visibility.
        case 22:
        case 23:
            image = GNATbenchUIPlugin.getDefault().getImage(
                ICON_WITH);

            break;
       }

        return image;
    }

}
