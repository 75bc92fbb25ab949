// Stand-in for a shrunk listener type of the measurement library (the dispatcher ignores it).
package I1

interface l_2
