/*
 * Measures a polygon whose vertices live in the LocationConfig singleton, with longitude in
 * xValues, latitude in yValues and size as the vertex count. Degrees become metres by a flat
 * approximation: 111111 m per degree of latitude and 111111·cos(latitude) per degree of longitude.
 * calcArea projects every vertex in place relative to vertex 0, applies a shoelace sum, then
 * points the fields back at saved copies. calcPerimeter adds the lengths between consecutive
 * vertices plus the closing edge from the last vertex to the first.
 */
package com.prirotra.util;

public class PolygonMeasure {

    /**
     * 面积
     */
    public static double calcArea() {
        double Area;
        double i_ShapeX, i_ShapeY;
        double j_ShapeX, j_ShapeY;
        double k_ShapeX, k_ShapeY;
        double area = 0;
        double[] lonValues = LocationConfig.getInstance().xValues.clone();  // 投影会改写坐标，算完还原经纬度
        double[] latValues = LocationConfig.getInstance().yValues.clone();
        projectCoordinates();
        // After projection vertex 0 is (0,0), and it is the shared corner of every triangle.
        i_ShapeX = LocationConfig.getInstance().xValues[0];
        i_ShapeY = LocationConfig.getInstance().yValues[0];

        // Fans triangles (0, i, i+1) for i from 1 to size-2; each bracketed term is twice a
        // triangle's signed area. Square (0,0),(10,0),(10,10),(0,10): the terms are 100 and 100,
        // the sum is 200, so the area is 100 m². With fewer than three vertices the loop never
        // runs and 0 is returned.
        for(int i=1;i< LocationConfig.getInstance().size-1;i++)
        {
            j_ShapeX = LocationConfig.getInstance().xValues[i];
            j_ShapeY = LocationConfig.getInstance().yValues[i];
            k_ShapeX = LocationConfig.getInstance().xValues[i+1];
            k_ShapeY = LocationConfig.getInstance().yValues[i+1];
            area = area+i_ShapeX*j_ShapeY+j_ShapeX*k_ShapeY+k_ShapeX*i_ShapeY
                    -k_ShapeY*i_ShapeX-j_ShapeX*i_ShapeY-j_ShapeY*k_ShapeX;
        }
        Area = area/2.0;
        // The fields now reference the saved copies, while the original array objects keep the
        // projected values.
        LocationConfig.getInstance().xValues = lonValues;
        LocationConfig.getInstance().yValues = latValues;
        // The absolute value makes clockwise and counter-clockwise vertex orders give the same
        // area.
        return Area>=0?Area:-Area;
    }


    /**
     * 周长
     *
     * i：0 a   i:1 b  i: 2 c   i:3 a
     * count = 4   a b  b c  c a 三条线段  即最后一个点 和  第一个点构成最后一条线段
     */
    public static double calcPerimeter(){

        double Perimeter = 0.0;

        int count = LocationConfig.getInstance().size;

        // Fewer than three vertices give 0.
        if(count>=3){
            int idx = count-1;
            Perimeter = sumSegments()+segmentLength(idx,0);
            System.out.println("calcPerimeter()"+ Perimeter);
            System.out.println("calcPerimeter()2"+segmentLength(idx,0));
        }

        return Perimeter;
    }

    /**
     * 求除了最后一条 用矢量法  其他线段算地表距离和
     */
    public static double sumSegments(){
        double Leng = 0;
        // Walks every vertex but adds only from i=1, giving size-1 segments from 0→1 up to
        // (size-2)→(size-1); the i==1 branch makes the same call as the general one.
        for(int i=0; i< LocationConfig.getInstance().size; i++){
            System.out.println("----------");
            System.out.println(LocationConfig.getInstance().yValues[i]);
            System.out.println(LocationConfig.getInstance().xValues[i]);
            System.out.println("idx大小"+i);
            System.out.println("-----------");
            if(i!=0) {     // 从第二个点 开始计算 距离
                if(i==1) {
                    Leng +=segmentLength(0, 1);
                }else{
                    Leng +=segmentLength(i-1,i);
                }
            }
        }
        return Leng;
    }

    /**
     * 第 i 个点到第一个点的距离
     * @return 单位 m
     */
    public static double distanceFromOrigin(int i){
        // Straight-line metres from vertex 0 to vertex i on the flat approximation, with the
        // longitude scale taken at vertex 0's latitude; i=0 gives 0.
        double distance = 0;
        double lon_ori = LocationConfig.getInstance().xValues[0];  //_origin:原点 丈量点 原点 和其他位置点
        double lan_ori = LocationConfig.getInstance().yValues[0];
        System.out.println("lon_ori"+lon_ori);
        // Dividing by 45/atan(1), which equals 180/π, turns degrees into the radians Math.cos
        // needs; at latitude 60° the scale is 111111·0.5 = 55555.5 m per degree of longitude.
        double latitude_dist =  111111*Math.cos((lan_ori/(45/Math.atan(1))));  // 【纬线长：纬圈的半径r=R*cosα,r:纬线圈半径；R:地球半径 ;α:纬线的度数 α=lan_ori/(45/arctan（1))  】角度都要转换成a的弧度（arc）,也就是说a还要乘上（pi/180）这个值。α度等于π/180*a]
        double longitude_dist = 111111;  //【（经向：经线圈 的半径大小就是地球半径 R  经度的单位是实际距离（长度））】
        double longitude = LocationConfig.getInstance().xValues[i];   //丈量点经度
        double latitude = LocationConfig.getInstance().yValues[i];
        double longitude_dist2 = (longitude - lon_ori)*latitude_dist;  //经度转 实际距离 差距
        double latitude_dist2 = (latitude - lan_ori)*longitude_dist;

        distance = Math.sqrt(longitude_dist2*longitude_dist2+latitude_dist2*latitude_dist2);

        return distance;
    }

    /**
     * 两点间的距离
     * @return 单位 m
     */
    public static double segmentLength(int i_Marker, int i_Marker_Next){
        //起点经纬度
        double lon_ori = LocationConfig.getInstance().xValues[i_Marker];  //_origin:原点 丈量点 原点 和其他位置点
        // The longitude scale uses the start vertex's latitude, so segmentLength(a,b) and
        // segmentLength(b,a) can differ slightly when the latitudes differ. Two points 0.001°
        // apart in longitude at latitude 60° come out 0.001·55555.5 ≈ 55.6 m apart.
        double lan_ori = LocationConfig.getInstance().yValues[i_Marker];
        System.out.println("lon_ori"+lon_ori);
        double latitude_dist =  111111*Math.cos((lan_ori/(45/Math.atan(1))));   //经度差改为 m 距离单位
        double longitude_dist = 111111;   //纬度差改为 m 距离单位
        double longitude_next = LocationConfig.getInstance().xValues[i_Marker_Next];   //丈量点经度
        double latitude_next = LocationConfig.getInstance().yValues[i_Marker_Next];

        double longitude_dist2 = (longitude_next - lon_ori)*latitude_dist;  //经度转 实际距离 差距
        double latitude_dist2 = (latitude_next - lan_ori)*longitude_dist;

        double distance = Math.sqrt(longitude_dist2*longitude_dist2+latitude_dist2*latitude_dist2);

        return distance;
    }







    /**
     * 去除中心差,然后将经纬度坐标简单的当投影坐标系坐标使用  求面积和边长 ；
     * 第一个点作为原点 ；
     */
    private static void projectCoordinates() {

        // The origin is read from vertex 0 before the loop because projectPoint(0, …) turns vertex
        // 0 into (0,0), and later points must still be measured from its original coordinates.
        double m_SupplyCenterY = LocationConfig.getInstance().yValues[0];
        double m_SupplyCenterX = LocationConfig.getInstance().xValues[0];

        for (int i = 0; i < LocationConfig.getInstance().size; i++) {
            projectPoint(i, m_SupplyCenterX, m_SupplyCenterY);     //所有的marker
        }
    }


    /**
     * Replaces one vertex's degrees with metre offsets east and north of the given centre, reading
     * both coordinates before writing either.
     */
    private static void projectPoint( int i_Marker, double m_SupplyCenterX, double m_SupplyCenterY) {
        // (45/ Math.atan(1) )=180/Math.PI
        // Math.atan(1)弧度=45度，Math.cos()里传入的是弧度;
        // Math.cos(m_SupplyCenterY / (45 / Math.atan(1)))线上两点间的单位可以不同,只要是相同单位都可以算出距离

        double real__Y_1 = 111111 * Math.cos(m_SupplyCenterY / (45 / Math.atan(1)));   //经度差改为 m 距离单位
        double real_Y_2 = 111111;   //纬度差改为 m 距离单位
        double real_x = LocationConfig.getInstance().xValues[i_Marker];
        double real_y = LocationConfig.getInstance().yValues[i_Marker];
        LocationConfig.getInstance().xValues[i_Marker] = (real_x - m_SupplyCenterX) * real__Y_1 ;
        LocationConfig.getInstance().yValues[i_Marker] = (real_y - m_SupplyCenterY) * real_Y_2 ;
    }





}
