// Stand-in for a graphics library's draw cache holder.
package graphics

class DrawCache
