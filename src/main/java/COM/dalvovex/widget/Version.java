/*
 * Defines two int constants and a non-final static int field that defaults to zero, the same value
 * as EVALUATION.
 */
package COM.dalvovex.widget;

class Version {
    static final int STANDARD = 1;
    static final int EVALUATION = 0;
    static int fgVersion;
}
