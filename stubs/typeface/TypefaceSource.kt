// Stand-in for a layout library's typeface provider.
package typeface

interface TypefaceSource
