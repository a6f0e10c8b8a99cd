/*
 * Adds and doubles elliptic-curve points held in Jacobian coordinates (X, Y, Z). Each coordinate
 * is a Secp256FieldElement whose words array is worked on in place through FieldOps and Nat
 * helpers. add brings both points to a common denominator and computes H and R from them. It
 * returns twice() when the points coincide and infinity when they are opposite. twice takes its
 * slope from 3X² alone, with no a·Z⁴ term, so it matches curves whose a is zero. Scratch arrays
 * are reused between steps, so a buffer's role changes as the formulas proceed, and every result
 * is a new point carrying this point's compression flag.
 */
package app.ec;

import nat.Nat;
import nat.Nat256;

/**
 * Jacobian 坐标下的点，运算直接作用于字段元素的 int[] 表示。
 */
public class JacobianFieldPoint
        extends ecmath.ECPoint.JacobianPoint {
    public JacobianFieldPoint(ecmath.Curve curve, ecmath.FieldElement x, ecmath.FieldElement y, boolean withCompression) {
        super(curve, x, y);
        // Both affine coordinates must be given or both must be null; a mix is rejected.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.withCompression = withCompression;
    }

    /**
     * Package-private constructor used by add, twice and negate to pass computed Z coordinates
     * straight through, without the null check.
     */
    JacobianFieldPoint(ecmath.Curve curve, ecmath.FieldElement x, ecmath.FieldElement y, ecmath.FieldElement[] zs, boolean withCompression) {
        super(curve, x, y, zs);
        this.withCompression = withCompression;
    }

    public JacobianFieldPoint(ecmath.Curve curve, ecmath.FieldElement x, ecmath.FieldElement y) {
        this(curve, x, y, false);
    }

    @Override
    public ecmath.ECPoint add(ecmath.ECPoint b) {

        // Infinity is the identity, so the other operand comes back unchanged. Identical
        // references go to doubling, because the general formula would give H = 0 and R = 0.
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        if (this == b) {
            return twice();
        }

        ecmath.Curve curve = getCurve();

        // The coordinates are cast to Secp256FieldElement, so both points need that element type;
        // any other type fails with ClassCastException.
        Secp256FieldElement X1 = (Secp256FieldElement) this.x,
                Y1 = (Secp256FieldElement) y,
                X2 = (Secp256FieldElement) b.getXCoord(),
                Y2 = (Secp256FieldElement) b.getYCoord();
        Secp256FieldElement Z1 = (Secp256FieldElement) zs[0];
        Secp256FieldElement Z2 = (Secp256FieldElement) b.getZCoord(0);

        // tt1 is a double-width buffer for an unreduced product. t2, t3 and t4 are scratch arrays
        // reused below as U2 then R, S2 then H², and S1 then X3.
        int[] tt1 = Nat.createExt();
        int[] t2 = Nat.create();
        int[] t3 = Nat.create();
        int[] t4 = Nat.create();

        // When Z1 is one, U2 = X2 and S2 = Y2 directly; otherwise U2 = X2·Z1² and S2 = Y2·Z1³,
        // scaling the second point to the first point's denominator.
        boolean Z1IsOne = Z1.isOne();
        int[] U2, S2;
        if (Z1IsOne) {
            U2 = X2.words;
            S2 = Y2.words;
        } else {
            S2 = t3;
            FieldOps.square(Z1.words, S2);
            U2 = t2;
            FieldOps.multiply(S2, X2.words, U2);
            FieldOps.multiply(S2, Z1.words, S2);
            FieldOps.multiply(S2, Y2.words, S2);
        }

        // Symmetrically, U1 = X1·Z2² and S1 = Y1·Z2³, both skipped when Z2 is one.
        boolean Z2IsOne = Z2.isOne();
        int[] U1, S1;
        if (Z2IsOne) {
            U1 = X1.words;
            S1 = Y1.words;
        } else {
            S1 = t4;
            FieldOps.square(Z2.words, S1);
            U1 = tt1;
            FieldOps.multiply(S1, X1.words, U1);
            FieldOps.multiply(S1, Z2.words, S1);
            FieldOps.multiply(S1, Y1.words, S1);
        }

        int[] H = Nat.create();
        FieldOps.subtract(U1, U2, H);
        int[] R = t2;
        FieldOps.subtract(S1, S2, R);

        // H = 0 means the scaled x values match: with R = 0 the points are equal and are doubled;
        // otherwise they are negatives and the sum is infinity.
        if (Nat.isZero(H)) {
            if (Nat.isZero(R)) {
                return twice();
            }
            return curve.getInfinity();
        }

        int[] HSquared = t3;
        FieldOps.square(H, HSquared);
        int[] G = Nat.create();
        FieldOps.multiply(HSquared, H, G);
        int[] V = HSquared;
        FieldOps.multiply(HSquared, U1, V);

        // G holds −H³ from here on, so the later 2V + G is 2V − H³.
        FieldOps.negate(G, G);

        // S1·G = −S1·H³ is kept unreduced in tt1 as the trailing term of Y3. Overwriting tt1 is
        // fine because U1, which may live there, was last read when V was formed.
        Nat.mul(S1, G, tt1);
        FieldOps.reduce32(Nat.addBothTo(V, V, G), G);

        // X3 = R² − (2V − H³) = R² + H³ − 2V, written into t4 after S1, which may occupy it, has
        // been consumed.
        Secp256FieldElement X3 = new Secp256FieldElement(t4);
        FieldOps.square(R, X3.words);
        int[] x3 = X3.words;
        FieldOps.subtract(x3, G, x3);

        // Y3 = (V − X3)·R − S1·H³, accumulated into tt1 at double width and reduced once.
        Secp256FieldElement Y3 = new Secp256FieldElement(G);
        FieldOps.subtract(V, X3.words, Y3.words);
        FieldOps.multiplyAddToExt(Y3.words, R, tt1);
        FieldOps.reduce(tt1, Y3.words);

        // Z3 = H·Z1·Z2, skipping each factor that is one.
        Secp256FieldElement Z3 = new Secp256FieldElement(H);
        if (!Z1IsOne) {
            int[] z3 = Z3.words;
            FieldOps.multiply(z3, Z1.words, z3);
        }
        if (!Z2IsOne) {
            int[] z3 = Z3.words;
            FieldOps.multiply(z3, Z2.words, z3);
        }

        ecmath.FieldElement[] zs = new ecmath.FieldElement[]{Z3};

        return new JacobianFieldPoint(curve, X3, Y3, zs, withCompression);
    }

    @Override
    public ecmath.ECPoint negate() {
        // Negation changes only Y; the same X and zs array references are passed to the new point.
        if (isInfinity()) {
            return this;
        }
        return new JacobianFieldPoint(curve, x, y.negate(), zs, withCompression);
    }

    @Override
    public ecmath.ECPoint twice() {
        if (isInfinity()) {
            return this;
        }

        ecmath.Curve curve = getCurve();
        Secp256FieldElement Y1 = (Secp256FieldElement) y;
        // Y = 0 gives a vertical tangent, so doubling yields infinity.
        if (Y1.isZero()) {
            return curve.getInfinity();
        }

        Secp256FieldElement X1 = (Secp256FieldElement) this.x;
        Secp256FieldElement Z1 = (Secp256FieldElement) zs[0];

        // T = Y⁴ and M = 3X², the tangent-slope numerator. M is tripled in place, and reduce32
        // folds back the returned carry.
        int[] Y1Squared = Nat.create();
        FieldOps.square(Y1.words, Y1Squared);
        int[] T = Nat.create();
        FieldOps.square(Y1Squared, T);

        int[] M = Nat.create();
        FieldOps.square(X1.words, M);
        FieldOps.reduce32(Nat.addBothTo(M, M, M), M);

        // S = 4·X·Y², because a two-bit left shift multiplies by four; bits shifted out are folded
        // back by reduce32.
        int[] S = Y1Squared;
        FieldOps.multiply(Y1Squared, X1.words, S);
        FieldOps.reduce32(Nat256.shiftUpBits(7, S, 2, 0), S);

        final int c = 7;

        // tt1 = 8·Y⁴, from a three-bit shift of T.
        int[] tt1 = Nat.create();
        FieldOps.reduce32(Nat256.shiftUpBitsTo(c, T, 3, 0, tt1), tt1);

        // X3 = M² − 2S, subtracting S twice in place.
        Secp256FieldElement X3 = new Secp256FieldElement(T);
        FieldOps.square(M, X3.words);
        int[] x3 = X3.words;
        FieldOps.subtract(x3, S, x3);
        int[] x3u = X3.words;
        FieldOps.subtract(x3u, S, x3u);

        // Y3 = M·(S − X3) − 8·Y⁴, stored in S's array.
        Secp256FieldElement Y3 = new Secp256FieldElement(S);
        FieldOps.subtract(S, X3.words, Y3.words);
        int[] y3 = Y3.words;
        FieldOps.multiply(y3, M, y3);
        int[] y3u = Y3.words;
        FieldOps.subtract(y3u, tt1, y3u);

        // Z3 = 2·Y1·Z1, reusing M's array after M's last read; the Z1 factor is skipped when Z1 is
        // one.
        Secp256FieldElement Z3 = new Secp256FieldElement(M);
        FieldOps.twice(Y1.words, Z3.words);
        if (!Z1.isOne()) {
            int[] z3 = Z3.words;
            FieldOps.multiply(z3, Z1.words, z3);
        }

        return new JacobianFieldPoint(curve, X3, Y3, new ecmath.FieldElement[]{Z3}, withCompression);
    }
}
