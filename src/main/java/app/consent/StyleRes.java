/*
 * Holds the int resource ids of the app's styles: the MyApp themes with their bottom navigation,
 * Amoled, splash screen and MaterialYou variants, and the ShapeAppearance styles for card views,
 * small, medium and large components and the icons preview. Each field must equal its id in the
 * compiled resources, and none is final, so an assignment changes the id for every reader.
 */
package app.consent;

/**
 * These are style resource ids. An underscore stands for a dot in the resource name, so
 * MyApp_Default_Amoled is the style MyApp.Default.Amoled, which inherits from MyApp.Default.
 */
public abstract class StyleRes {
    public static int MyApp = 2132017497;
    public static int MyApp_BottomNavigationView = 2132017498;
    public static int MyApp_BottomNavigationView_MaterialYou = 2132017499;
    public static int MyApp_Default = 2132017500;
    public static int MyApp_Default_Amoled = 2132017501;
    public static int MyApp_Default_Amoled_MaterialYou = 2132017502;
    public static int MyApp_Default_MaterialYou = 2132017503;
    public static int MyApp_SplashScreen = 2132017504;
    /**
     * Each ShapeAppearance_Frames style is followed by its MaterialYou child.
     */
    public static int ShapeAppearance_Blueprint_IconsPreview = 2132017609;
    public static int ShapeAppearance_Frames_CardView = 2132017610;
    public static int ShapeAppearance_Frames_CardView_MaterialYou = 2132017611;
    public static int ShapeAppearance_Frames_LargeComponent = 2132017612;
    public static int ShapeAppearance_Frames_LargeComponent_MaterialYou = 2132017613;
    public static int ShapeAppearance_Frames_MediumComponent = 2132017614;
    public static int ShapeAppearance_Frames_MediumComponent_MaterialYou = 2132017615;
    public static int ShapeAppearance_Frames_SmallComponent = 2132017616;
    public static int ShapeAppearance_Frames_SmallComponent_MaterialYou = 2132017617;
}
