// Stand-in for a shrunk client-settings class of a services library the app ships.
package androidx.appcompat.widget

class k1_2
