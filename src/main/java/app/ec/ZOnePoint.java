/*
 * Adds, negates and doubles points on a binary-field curve that store λ instead of y as their
 * second coordinate, together with a projective Z. getYCoord rebuilds y from λ. A point with X = 0
 * is special: it stores y itself, is its own negative and doubles to infinity. add swaps operands
 * so that the X2 = 0 branch, which works on this point's normalized affine form, handles such a
 * point. Whenever a result would have X = 0, the code returns (0, √b), since x = 0 in y² + xy = x³
 * + ax² + b leaves y² = b.
 */
package app.ec;

/**
 * 二元域曲线上的点，第二个坐标以 λ 形式存储，y 坐标由它还原。
 */
public class ZOnePoint extends ecmath.ECPoint.ProjectivePoint {

    public ZOnePoint(ecmath.Curve curve, ecmath.FieldElement x, ecmath.FieldElement y, boolean withCompression) {
        super(curve, x, y);
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.withCompression = withCompression;
    }

    ZOnePoint(ecmath.Curve curve, ecmath.FieldElement x, ecmath.FieldElement y, ecmath.FieldElement[] zs, boolean withCompression) {
        super(curve, x, y, zs);
        this.withCompression = withCompression;
    }

    public ZOnePoint(ecmath.Curve curve, ecmath.FieldElement x, ecmath.FieldElement y) {
        this(curve, x, y, false);
    }

    @Override
    public ecmath.ECPoint add(ecmath.ECPoint b) {

        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }

        ecmath.Curve curve = getCurve();

        ecmath.FieldElement X1 = this.x;
        ecmath.FieldElement X2 = b.getRawXCoord();
        // If only this point has X = 0, the operands are swapped so the X2 = 0 branch handles it.
        // Two such points are the same self-negating point, so their sum is infinity.
        if (X1.isZero()) {
            if (X2.isZero()) {
                return curve.getInfinity();
            }
            return b.add(this);
        }

        ecmath.FieldElement Y1 = y, Z1 = zs[0];
        ecmath.FieldElement Y2 = b.getRawYCoord(), Z2 = b.getZCoord(0);

        // U2 = X2·Z1 and S2 = λ2·Z1 bring the second point to the first point's denominator; U1
        // and S1 do the reverse with Z2.
        boolean Z1IsOne = Z1.isOne();
        ecmath.FieldElement U2 = X2, S2 = Y2;
        if (!Z1IsOne) {
            U2 = U2.multiply(Z1);
            S2 = S2.multiply(Z1);
        }

        boolean Z2IsOne = Z2.isOne();
        ecmath.FieldElement U1 = X1, S1 = Y1;
        if (!Z2IsOne) {
            U1 = U1.multiply(Z2);
            S1 = S1.multiply(Z2);
        }

        // In characteristic two, addition equals subtraction, so B = 0 means equal x. With A = 0
        // the points are equal; otherwise they are negatives.
        ecmath.FieldElement A = S1.add(S2);
        ecmath.FieldElement B = U1.add(U2);
        if (B.isZero()) {
            if (A.isZero()) {
                return twice();
            }
            return curve.getInfinity();
        }

        ecmath.FieldElement X3, Y3, Z3;

        // Here getYCoord treats the stored Y2 as y itself, and this point is normalized to affine
        // (normX, dx2). C = (dx2 + Y2)/normX is the chord slope, D = C² + C + normX + 1 is the new
        // x, and λ = (C·(normX + D) + D + dx2)/D + D, with Z = 1.
        if (X2.isZero()) {
            ecmath.ECPoint y = normalize();
            ecmath.FieldElement normX = y.getXCoord(), dx2 = y.getYCoord();
            ecmath.FieldElement C = dx2.add(Y2).divide(normX);
            ecmath.FieldElement D = C.square().add(C).add(normX).addOne();
            if (D.isZero()) {
                return new ZOnePoint(curve, D, curve.getB().sqrt(), withCompression);
            }
            X3 = D;
            ecmath.FieldElement Y3_1 = normX.add(D);
            ecmath.FieldElement Y3_2 = C.multiply(Y3_1).add(D).add(dx2);
            Y3 = Y3_2.divide(D).add(D);
            Z3 = curve.toFieldElement(ecmath.CoordinateSystem.ONE);
        } else {
            // General case: X3 = (A·U1)·(A·U2) and Z3 = A·B²·Z2·Z1, each Z factor skipped when it
            // is one. The new λ comes from squarePlusProduct on D + B², W_1 and λ1 + Z1.
            ecmath.FieldElement B_2 = B.square();
            ecmath.FieldElement C = A.multiply(U1);
            ecmath.FieldElement D = A.multiply(U2);
            ecmath.FieldElement X3_1 = C.multiply(D);
            if (X3_1.isZero()) {
                return new ZOnePoint(curve, X3_1, curve.getB().sqrt(), withCompression);
            }
            ecmath.FieldElement W_1 = A.multiply(B_2);
            if (!Z2IsOne) {
                W_1 = W_1.multiply(Z2);
            }
            X3 = X3_1;
            Y3 = D.add(B_2).squarePlusProduct(W_1, Y1.add(Z1));
            Z3 = Z1IsOne ? W_1 : W_1.multiply(Z1);
        }

        return new ZOnePoint(curve, X3, Y3,
                new ecmath.FieldElement[]{Z3}, withCompression);
    }

    /**
     * 由存储的 λ 坐标还原 y 坐标
     */
    @Override
    public ecmath.FieldElement getYCoord() {
        ecmath.FieldElement x = this.x;
        ecmath.FieldElement y = this.y;
        // At infinity, or when X = 0, the stored value already is the y coordinate.
        if (isInfinity() || x.isZero()) {
            return y;
        }
        // y = (λ + X)·X, divided by Z unless Z is one. With Z = 1 and affine λ = x + y/x, λ + x =
        // y/x, so multiplying by x gives back y.
        ecmath.FieldElement XTerm = y.add(x).multiply(x);
        ecmath.FieldElement Z = zs[0];
        if (!Z.isOne()) {
            XTerm = XTerm.divide(Z);
        }
        return XTerm;
    }

    @Override
    public ecmath.ECPoint negate() {
        if (isInfinity()) {
            return this;
        }
        ecmath.FieldElement x = this.x;
        // A point with X = 0 is its own negative.
        if (x.isZero()) {
            return this;
        }
        ecmath.FieldElement y = this.y;
        ecmath.FieldElement Z = zs[0];
        // λ becomes λ + Z, which with Z = 1 is λ + 1. This is the λ of (x, x + y), since x + (x +
        // y)/x = λ + 1.
        return new ZOnePoint(curve,
                x,
                y.add(Z),
                new ecmath.FieldElement[]{Z},
                withCompression);
    }

    @Override
    public ecmath.ECPoint twice() {
        if (isInfinity()) {
            return this;
        }

        ecmath.Curve curve = getCurve();

        ecmath.FieldElement X1 = this.x;
        // An X = 0 point equals its own negative, so doubling it gives infinity.
        if (X1.isZero()) {
            return curve.getInfinity();
        }

        ecmath.FieldElement Y1 = y;
        ecmath.FieldElement Z2 = zs[0];

        boolean Z2IsOne = Z2.isOne();

        ecmath.FieldElement X3, Y3, Z3;

        // L1Z1 = λ·Z and Z3Squared = Z², each left as is when Z is one. T = λ² + λ·Z + Z² then
        // drives the rest of the doubling.
        ecmath.FieldElement L1Z1 = Y1;
        if (!Z2IsOne) {
            L1Z1 = L1Z1.multiply(Z2);
        }

        ecmath.FieldElement Z3Squared = Z2;
        if (!Z2IsOne) {
            Z3Squared = Z3Squared.square();
        }

        ecmath.FieldElement X1Squared = Y1.square();
        ecmath.FieldElement T = X1Squared.add(L1Z1).add(Z3Squared);

        // X3 will be T², so T = 0 puts the double at X = 0, returned as (0, √b).
        if (T.isZero()) {
            return new ZOnePoint(curve, T, curve.getB().sqrt(), withCompression);
        }

        ecmath.FieldElement TSquared = T.square();
        ecmath.FieldElement X1Z1;
        if (Z2IsOne) {
            X1Z1 = X1;
        } else {
            X1Z1 = X1.multiply(Z2);
        }
        // X3 = T² and Z3 = T·Z². The new λ adds T² and Z3 to squarePlusProduct of X·Z with T and
        // L1Z1.
        ecmath.FieldElement W_1 = X1Z1.squarePlusProduct(T, L1Z1);
        if (Z2IsOne) {
            Z3 = T;
        } else {
            Z3 = T.multiply(Z3Squared);
        }
        Y3 = W_1.add(TSquared).add(Z3);
        X3 = TSquared;

        return new ZOnePoint(curve, X3, Y3,
                new ecmath.FieldElement[]{Z3}, withCompression);
    }
}
