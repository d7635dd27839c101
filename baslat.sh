#!/bin/sh
# Builds the game and starts it in MicroEmulator's window with the stand-ins of stubs/ (README.md):
# the silent sound device, the accelerometer (tilt from IVME=x,y,z) and the score server on
# localhost port SKOR_PORT, which stops when the emulator closes.
set -e
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
PORT=${SKOR_PORT:-8765}
mkdir -p "$HOME/.microemulator"
java -cp target/classes SkorSunucusu "$PORT" "$HOME/.microemulator/skorsunucusu.properties" &
SUNUCU=$!
trap 'kill $SUNUCU 2>/dev/null' EXIT INT TERM
ALSA_CONFIG_PATH="$PWD/stubs/asound.conf" java -Divme="${IVME:-0,0,0}" \
	-Dhttp.proxyHost=localhost -Dhttp.proxyPort="$PORT" \
	-cp "$(cat target/classpath.txt):target/classes" org.microemu.app.Main --usesystemclassloader --resizableDevice 360 640 HittiteBricks
